// Replacement of the maker's data library: a database's address and table.
package io.calvanix.aquaticdata.data.type;

import java.io.File;

public class DataCredential {

    private String url;
    private String username;
    private String password;
    private String table;

    public DataCredential MySQLCredential(String database, String hostname, int port, String username, String password, String table) {
        this.url = "jdbc:mariadb://" + hostname + ":" + port + "/" + database;
        this.username = username;
        this.password = password;
        this.table = table;
        return this;
    }

    public DataCredential SQLiteCredential(File folder, String fileName, String table) {
        folder.mkdirs();
        this.url = "jdbc:sqlite:" + new File(folder, fileName + ".db").getPath();
        this.table = table;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getTable() {
        return table;
    }
}
