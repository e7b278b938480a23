/*
 * Ranks all stored players by one stat, highest first, and formats the top entries. Each update
 * replaces the order list whole, and both fields are volatile, so the async timer can update while
 * code on the main thread formats. statsChanged tells the timer that a new sort is needed.
 */
package io.calvanix.statssb.leaderboards;

import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.data.PlayerData;
import io.calvanix.statssb.stat.StatType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Leaderboard {

    private final StatsSB plugin;
    private final StatType statType;
    private volatile List<PlayerData> order;
    private volatile boolean statsChanged;

    public Leaderboard(StatsSB plugin, StatType statType) {
        this.plugin = plugin;
        this.statType = statType;
        update();
    }

    /**
     * Sorts again, sets each player's rank from 1 and clears the changed flag.
     */
    public void update() {
        // The flag is cleared before sorting, so a change flagged while the sort runs is kept for
        // the next pass.
        statsChanged = false;
        List<PlayerData> sorted = new ArrayList<>(plugin.getPlayerDataHolder().getAllPlayerDatas());
        // Ties get consecutive ranks in whatever order the sort leaves them, e.g. values 9, 4 and
        // 4 get ranks 1, 2 and 3.
        sorted.sort(Comparator.comparing((PlayerData playerData) -> playerData.getStat(statType).getValue()).reversed());
        for (int i = 0; i < sorted.size(); i++) {
            sorted.get(i).getStat(statType).setRank(i + 1);
        }
        order = sorted;
    }

    public boolean isStatsChanged() {
        return statsChanged;
    }

    public void setStatsChanged(boolean statsChanged) {
        this.statsChanged = statsChanged;
    }

    /**
     * The top amount lines, each the player format with %rank%, %name% and %value% filled.
     */
    public List<String> format(String playerFormat, int amount) {
        List<String> lines = new ArrayList<>();
        // The count is capped at the list size, e.g. an amount of 10 with 3 players gives 3 lines,
        // and an amount of 0 gives none.
        List<PlayerData> top = order.subList(0, Math.min(amount, order.size()));
        for (PlayerData playerData : top) {
            lines.add(playerFormat
                    .replace("%rank%", String.valueOf(playerData.getStat(statType).getRank()))
                    .replace("%name%", playerData.getName())
                    .replace("%value%", String.valueOf(playerData.getStat(statType).getValue())));
        }
        return lines;
    }
}
