/*
 * Loads every player row from a SQL table into memory when built, then serves PlayerData records
 * by UUID and writes them back one at a time. The table has uuid, name and one INT column per
 * StatType, created in declaration order. saveSingle binds its values by position, so the column
 * order has to match the StatType ordinals. The ConcurrentHashMap lets the async leaderboard task
 * read the records while the main thread inserts them.
 */
package io.calvanix.statssb.data;

import io.calvanix.aquaticdata.data.Database;
import io.calvanix.aquaticdata.data.type.DataCredential;
import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.stat.StatType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

public class PlayerDataHolder {

    private final StatsSB plugin;
    private final Database database;
    private final String table;
    private final Map<UUID, PlayerData> playerDatas = new ConcurrentHashMap<>();

    public PlayerDataHolder(StatsSB plugin, DataCredential dataCredential) {
        this.plugin = plugin;
        this.database = new Database(dataCredential);
        this.table = dataCredential.getTable();

        // After uuid and name, one INT column is added per StatType, named by the type's name;
        // e.g. two types give four columns in all.
        StringBuilder columns = new StringBuilder("uuid VARCHAR(36) PRIMARY KEY, name VARCHAR(16)");
        for (StatType type : StatType.values()) {
            columns.append(", ").append(type.getName()).append(" INT");
        }
        try (Statement statement = database.getConnection().createStatement()) {
            // CREATE TABLE IF NOT EXISTS leaves an existing table as it is, so this statement adds
            // no column to a table that already exists.
            statement.executeUpdate("CREATE TABLE IF NOT EXISTS " + table + " (" + columns + ")");
            ResultSet rows = statement.executeQuery("SELECT * FROM " + table);
            while (rows.next()) {
                PlayerData playerData = new PlayerData(UUID.fromString(rows.getString("uuid")));
                playerData.setName(rows.getString("name"));
                for (StatType type : StatType.values()) {
                    playerData.setStat(type, rows.getInt(type.getName()));
                }
                playerDatas.put(playerData.getUuid(), playerData);
            }
        } catch (SQLException e) {
            // A SQL failure aborts construction with an unchecked exception rather than leaving a
            // holder with partial data.
            throw new IllegalStateException("Cannot load the table " + table, e);
        }
    }

    public Database getDatabase() {
        return database;
    }

    public Collection<PlayerData> getAllPlayerDatas() {
        // This is a live view of the map's values, not a snapshot; Leaderboard copies it before
        // sorting.
        return playerDatas.values();
    }

    public List<String> getAllNames() {
        List<String> names = new ArrayList<>();
        playerDatas.values().forEach(playerData -> names.add(playerData.getName()));
        return names;
    }

    public PlayerData getOrNull(UUID uuid) {
        return playerDatas.get(uuid);
    }

    public PlayerData getOrInsert(UUID uuid) {
        // computeIfAbsent creates and stores the record atomically, so two calls for the same new
        // UUID get the same object.
        return playerDatas.computeIfAbsent(uuid, PlayerData::new);
    }

    /**
     * When async, on the database's async executor.
     */
    public void saveSingle(PlayerData playerData, boolean async) {
        Runnable save = () -> {
            // Two fixed placeholders for uuid and name, plus one per stat type; e.g. two types
            // give ?, ?, ?, ?.
            String values = "?, ?" + ", ?".repeat(StatType.values().length);
            // REPLACE INTO inserts the row, or overwrites the row that has the same uuid primary
            // key.
            try (PreparedStatement statement = database.getConnection().prepareStatement("REPLACE INTO " + table + " VALUES (" + values + ")")) {
                statement.setString(1, playerData.getUuid().toString());
                statement.setString(2, playerData.getName());
                for (StatType type : StatType.values()) {
                    // Stat parameters start at index 3 and follow ordinal order, matching the
                    // column order the constructor created.
                    statement.setInt(type.ordinal() + 3, playerData.getStat(type).getValue());
                }
                statement.executeUpdate();
            } catch (SQLException e) {
                plugin.getLogger().log(Level.SEVERE, "Cannot save " + playerData.getName(), e);
            }
        };
        // With false, the save runs on the calling thread and has finished when this method
        // returns.
        if (async) {
            database.runAsync(save);
        } else {
            save.run();
        }
    }
}
