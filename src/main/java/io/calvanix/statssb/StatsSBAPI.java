/*
 * Public facade other plugins use to read and set a player's stat values and ranks, save a player,
 * simulate kills and deaths, flag leaderboards for refresh and get PlayerData. Each method looks
 * the player up through the plugin and, when no data is loaded, logs a console message and returns
 * a fallback: 0, false or null. The first instance StatsSB creates in onEnable becomes the
 * singleton. The inner DangerousAPI hands out the live PlayerData objects instead of copies.
 */
package io.calvanix.statssb;

import io.calvanix.statssb.data.PlayerData;
import io.calvanix.statssb.leaderboards.Leaderboard;
import io.calvanix.statssb.stat.StatType;
import io.calvanix.statssb.utils.DebugLogger;

import java.util.UUID;

import org.bukkit.entity.Player;

public class StatsSBAPI {

    /**
     * Written only by the first constructor call; later instances never replace it.
     */
    private static StatsSBAPI instance;

    public static StatsSBAPI getAPI() {
        return instance;
    }

    private final StatsSB plugin;

    /**
     * Protected, so outside code gets the API through getAPI instead of building its own.
     */
    protected StatsSBAPI(StatsSB plugin) {
        this.plugin = plugin;
        if (instance == null) instance = this;
    }

    /**
     * Warning!
     * This is not supposed to be used unless you require manual handling of data.
     * This is a dangerous API and should only be used if you know what you're doing.
     */
    public DangerousAPI getDangerousAPI() {
        // Each call returns a new wrapper; there is no caching.
        return new DangerousAPI();
    }

    /**
     * Returns Object because the value type depends on the stat. A missing player yields Integer
     * 0, so callers cannot tell a missing player from a zero stat.
     */
    public Object getStatValue(Player player, StatType statType) {
        PlayerData playerData = plugin.getPlayerData(player.getUniqueId());
        if (playerData == null) {
            DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return 0;
        }

        return playerData.getStat(statType).getValue();
    }

    public Object getStatValue(UUID uuid, StatType statType) {
        PlayerData playerData = plugin.getPlayerData(uuid);
        if (playerData == null) {
            DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return 0;
        }

        return playerData.getStat(statType).getValue();
    }


    /**
     * Same lookup and fallback as getStatValue, but reads the rank held on the stat.
     */
    public Object getStatRank(Player player, StatType statType) {
        PlayerData playerData = plugin.getPlayerData(player.getUniqueId());
        if (playerData == null) {
            DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return 0;
        }

        return playerData.getStat(statType).getRank();
    }

    public Object getStatRank(UUID uuid, StatType statType) {
        PlayerData playerData = plugin.getPlayerData(uuid);
        if (playerData == null) {
            DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return 0;
        }

        return playerData.getStat(statType).getRank();
    }

    /**
     * Any exception from setStat is swallowed and reported as false, so the caller learns only
     * success or failure, not the cause.
     */
    public boolean setStatValue(Player player, StatType statType, Object value) {
        PlayerData playerData = plugin.getPlayerData(player.getUniqueId());
        if (playerData == null) {
            DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return false;
        }
        try {
            playerData.setStat(statType, value);
        } catch (Exception ignored) {
            return false;
        }

        return true;
    }

    /**
     * UUID form of the method above, with the same exception handling.
     */
    public boolean setStatValue(UUID uuid, StatType statType, Object value) {
        PlayerData playerData = plugin.getPlayerData(uuid);
        if (playerData == null) {
            DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return false;
        }
        try {
            playerData.setStat(statType, value);
        } catch (Exception ignored) {
            return false;
        }

        return true;
    }

    /**
     * Saves with the flag set to true, unlike the onReload save, which passes false.
     */
    public boolean savePlayer(Player player) {
        PlayerData playerData = plugin.getPlayerData(player.getUniqueId());
        if (playerData == null) {
            DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return false;
        }

        plugin.getPlayerDataHolder().saveSingle(playerData, true);

        return true;
    }

    public boolean savePlayer(UUID uuid) {
        PlayerData playerData = plugin.getPlayerData(uuid);
        if (playerData == null) {
            DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return false;
        }

        plugin.getPlayerDataHolder().saveSingle(playerData, true);

        return true;
    }

    /**
     * Adds one death through addStatAsync and returns true once that call returns.
     */
    public boolean simulateDeath(Player player) {
        PlayerData playerData = plugin.getPlayerData(player.getUniqueId());
        if (playerData == null) {
            DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return false;
        }

        plugin.getPlayerStatManager().addStatAsync(playerData, StatType.DEATH, 1);

        return true;
    }

    /**
     * Both players are looked up before the check, so if either is missing no stat changes.
     * Example: known attacker, unknown victim: returns false and the attacker's kill count stays
     * the same.
     */
    public boolean simulateKill(Player victim, Player attacker) {
        PlayerData sbVictim = plugin.getPlayerData(victim.getUniqueId());
        PlayerData sbAttacker = plugin.getPlayerData(attacker.getUniqueId());

        if (sbAttacker == null || sbVictim == null) {
            DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return false;
        }

        // Kill is added before death; each goes through addStatAsync separately.
        plugin.getPlayerStatManager().addStatAsync(sbAttacker, StatType.KILL, 1);
        plugin.getPlayerStatManager().addStatAsync(sbVictim, StatType.DEATH, 1);

        return true;
    }

    /**
     * UUID form of simulateDeath, with the same single death increment.
     */
    public boolean simulateDeath(UUID uuid) {
        PlayerData playerData = plugin.getPlayerData(uuid);
        if (playerData == null) {
            DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return false;
        }

        plugin.getPlayerStatManager().addStatAsync(playerData, StatType.DEATH, 1);

        return true;
    }

    /**
     * UUID form of simulateKill; likewise changes nothing unless both players have data.
     */
    public boolean simulateKill(UUID victim, UUID attacker) {
        PlayerData sbVictim = plugin.getPlayerData(victim);
        PlayerData sbAttacker = plugin.getPlayerData(attacker);

        if (sbAttacker == null || sbVictim == null) {
            DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return false;
        }

        plugin.getPlayerStatManager().addStatAsync(sbAttacker, StatType.KILL, 1);
        plugin.getPlayerStatManager().addStatAsync(sbVictim, StatType.DEATH, 1);

        return true;
    }

    /**
     * Force refresh of a specific leaderboard.
     *
     * @param statType the stat type
     */
    public void refreshLeaderboard(StatType statType) {
        // The stat type must already have an entry in the plugin's map; onEnable adds only KILL,
        // DEATH and KILL_STREAK, possibly on a background task.
        Leaderboard leaderboard = plugin.getLeaderboards().get(statType);
        // Only sets the flag; this method does not rebuild the board itself.
        leaderboard.setStatsChanged(true);
    }

    public void refreshLeaderboards() {
        // Iterating a ConcurrentHashMap's values does not throw ConcurrentModificationException
        // while entries are being added.
        for (Leaderboard leaderboard : plugin.getLeaderboards().values()) {
            leaderboard.setStatsChanged(true);
        }
    }

    /**
     * Returns a copy of the player's PlayerData object.
     */
    public PlayerData getPlayerData(Player player) {
        PlayerData playerData = plugin.getPlayerData(player.getUniqueId());
        if (playerData == null) {
            DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return null;
        }

        // Returns getCopy() rather than the stored object, so callers work on a separate
        // PlayerData, unlike DangerousAPI.
        return playerData.getCopy();
    }

    /**
     * Returns a copy of the player's PlayerData object.
     */
    public PlayerData getPlayerData(UUID uuid) {
        PlayerData playerData = plugin.getPlayerData(uuid);
        if (playerData == null) {
            DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
            return null;
        }

        return playerData.getCopy();
    }

    /**
     * This is a dangerous API and should only be used if you know what you're doing.
     */
    public class DangerousAPI {
        /**
         * Taken from the registered singleton rather than from the enclosing instance.
         */
        private final StatsSB plugin = StatsSBAPI.getAPI().plugin;

        /**
         * Private, so instances come only from getDangerousAPI.
         */
        private DangerousAPI() {
        }

        /**
         * This method will return the actual PlayerData object and changes made to this data will be saved.
         * Warning This is a dangerous method and should only be used if you know what you're doing.
         */
        public PlayerData getPlayerData(Player player) {
            PlayerData playerData = plugin.getPlayerData(player.getUniqueId());
            if (playerData == null) {
                DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
                return null;
            }

            // Returns the stored object itself, so changes the caller makes act directly on the
            // data the plugin holds.
            return playerData;
        }

        /**
         * This method will return the actual PlayerData object and changes made to this data will be saved.
         * Warning This is a dangerous method and should only be used if you know what you're doing.
         */
        public PlayerData getPlayerData(UUID uuid) {
            PlayerData playerData = plugin.getPlayerData(uuid);
            if (playerData == null) {
                DebugLogger.logConsoleMessage("&cAPI Method called, Player passed is null.");
                return null;
            }

            // Same as above: the live object, not a copy.
            return playerData;
        }
    }

}
