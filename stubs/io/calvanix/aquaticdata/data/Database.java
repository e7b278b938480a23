// Replacement of the maker's data library: one JDBC connection.
package io.calvanix.aquaticdata.data;

import io.calvanix.aquaticdata.AquaticDatabase;
import io.calvanix.aquaticdata.data.type.DataCredential;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class Database {

    private final Connection connection;

    public Database(DataCredential credential) {
        try {
            connection = DriverManager.getConnection(credential.getUrl(), credential.getUsername(), credential.getPassword());
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot open " + credential.getUrl(), e);
        }
    }

    public Connection getConnection() {
        return connection;
    }

    public void runAsync(Runnable task) {
        AquaticDatabase.getInstance().runAsync(task);
    }

    public void shutdown() {
        try {
            connection.close();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
