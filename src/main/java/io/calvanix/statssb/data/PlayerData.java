/*
 * Holds one player's UUID, name, one Stat per StatType and the player's sidebar Board. Every
 * StatType gets a Stat at construction, so getStat never returns null for a real type.
 */
package io.calvanix.statssb.data;

import io.calvanix.statssb.scoreboard.Board;
import io.calvanix.statssb.stat.Stat;
import io.calvanix.statssb.stat.StatType;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

public class PlayerData {

    private final UUID uuid;
    private String name;
    private final Map<StatType, Stat> stats = new EnumMap<>(StatType.class);
    private final Board board;

    public PlayerData(UUID uuid) {
        this.uuid = uuid;
        for (StatType type : StatType.values()) {
            stats.put(type, new Stat());
        }
        // The Board is made last and reads the plugin's config for its default toggle, so the
        // config must be loaded before any PlayerData is built.
        board = new Board(this);
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Stat getStat(StatType type) {
        return stats.get(type);
    }

    /**
     * The value must be an Integer, else this throws.
     */
    public void setStat(StatType type, Object value) {
        getStat(type).setValue((Integer) value);
    }

    public void addStat(StatType type, Object amount) {
        // The amount is unboxed as an Integer, e.g. a value of 5 and an amount of 3 gives 8.
        // removeStat works the same way and can take a value below zero.
        setStat(type, getStat(type).getValue() + (Integer) amount);
    }

    public void removeStat(StatType type, Object amount) {
        setStat(type, getStat(type).getValue() - (Integer) amount);
    }

    public Board getBoard() {
        return board;
    }

    /**
     * The copy has its own Stats and a new Board. It carries over the name, values and ranks, but
     * none of the board's state.
     */
    public PlayerData getCopy() {
        PlayerData copy = new PlayerData(uuid);
        copy.setName(name);
        for (StatType type : StatType.values()) {
            copy.setStat(type, getStat(type).getValue());
            copy.getStat(type).setRank(getStat(type).getRank());
        }
        return copy;
    }
}
