/*
 * Applies a stat change to a player's data, saves that player and marks the leaderboard for that
 * stat type as changed. Adding kills also adds to the kill streak. Adding deaths resets the streak
 * to zero and, when an attacker is given, fires a streak-broken event carrying the streak held
 * before the death.
 */
package io.calvanix.statssb.utils;

import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.data.PlayerData;
import io.calvanix.statssb.events.PlayerStreakBrokeEvent;
import io.calvanix.statssb.leaderboards.Leaderboard;
import io.calvanix.statssb.stat.StatType;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerStatManager {

    private StatsSB plugin;

    public PlayerStatManager(StatsSB plugin) {
        this.plugin = plugin;

    }

    public void addStatAsync(PlayerData user, StatType statType, Object amount) {
        addStatAsync(user, null, statType, amount);
    }

    public void addStatAsync(PlayerData user, PlayerData attacker, StatType statType, Object amount) {
        Leaderboard leaderboard = plugin.getLeaderboards().get(statType);
        // This is captured before any change, since a DEATH resets the streak to 0 and the event
        // needs the broken value.
        int oldStreak = user.getStat(StatType.KILL_STREAK).getValue();
        user.addStat(statType, amount);
        // The same amount is added to KILL_STREAK, so kills and streak grow together.
        if (statType == StatType.KILL) {
            user.addStat(StatType.KILL_STREAK, amount);
        }
        if (statType == StatType.DEATH) {
            user.setStat(StatType.KILL_STREAK, 0);
        }
        plugin.getPlayerDataHolder().saveSingle(user, true);
        leaderboard.setStatsChanged(true);

        // Events are only considered for calls that include an attacker. Without one, the work
        // ends after the save and leaderboard flag.
        if (attacker == null) {
            return;
        }
        if (statType == StatType.DEATH) {
            // When attacker and victim hold the same UUID object, the one player fills both roles
            // in the event, and the early return keeps a second event from firing.
            if (attacker.getUuid() == user.getUuid()) {
                Player player = Bukkit.getPlayer(attacker.getUuid());
                PlayerStreakBrokeEvent streakBrokeEvent = new PlayerStreakBrokeEvent(player, player, oldStreak);
                Bukkit.getPluginManager().callEvent(streakBrokeEvent);
                return;
            }
            // Bukkit.getPlayer returns null for a player who is not online, so either side of this
            // event may be null.
            PlayerStreakBrokeEvent streakBrokeEvent =
                    new PlayerStreakBrokeEvent(Bukkit.getPlayer(attacker.getUuid()), Bukkit.getPlayer(user.getUuid()),
                            oldStreak);
            Bukkit.getPluginManager().callEvent(streakBrokeEvent);
        }
    }

    /**
     * Overwrites the stat only. KILL_STREAK is left alone and no event fires, unlike the add path.
     */
    public void setStatAsync(PlayerData user, StatType statType, Object amount) {
        Leaderboard leaderboard = plugin.getLeaderboards().get(statType);
        user.setStat(statType, amount);
        plugin.getPlayerDataHolder().saveSingle(user, true);
        leaderboard.setStatsChanged(true);
    }

    /**
     * The kill streak is left unchanged, even when kills are removed.
     */
    public void removeStatAsync(PlayerData user, StatType statType, Object amount) {
        Leaderboard leaderboard = plugin.getLeaderboards().get(statType);
        user.removeStat(statType, amount);
        plugin.getPlayerDataHolder().saveSingle(user, true);
        leaderboard.setStatsChanged(true);
    }

}
