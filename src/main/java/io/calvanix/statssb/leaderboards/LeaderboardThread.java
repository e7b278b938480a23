package io.calvanix.statssb.leaderboards;

import io.calvanix.statssb.StatsSB;

import org.bukkit.Bukkit;

/**
 * Every few seconds, off the main thread, updates the leaderboards whose stats changed, then, when any
 * did, refreshes the holograms on the main thread.
 */
public class LeaderboardThread {

    public LeaderboardThread(StatsSB plugin, int seconds) {
        Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, () -> {
            boolean changed = false;
            for (Leaderboard leaderboard : plugin.getLeaderboards().values()) {
                if (leaderboard.isStatsChanged()) {
                    leaderboard.update();
                    changed = true;
                }
            }
            if (changed) {
                Bukkit.getScheduler().runTask(plugin, () -> plugin.getHologramManager().update());
            }
        }, seconds * 20L, seconds * 20L);
    }
}
