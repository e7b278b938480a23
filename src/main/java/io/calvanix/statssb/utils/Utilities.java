/*
 * Translates colour codes, matches strings case-insensitively and keeps a static map of player
 * data by UUID. updateStats starts a repeating task over that map that refreshes each board and
 * drops players who are no longer online. replacePlaceholders builds a line from a player's data,
 * the config and the economy.
 */
package io.calvanix.statssb.utils;

import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.data.PlayerData;
import io.calvanix.statssb.stat.StatType;
import io.calvanix.statssb.utils.files.ConfigFile;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class Utilities {

    /**
     * Static, so the timer and every caller share one map; adding data for a UUID already present
     * replaces the earlier entry.
     */
    private static final Map<UUID, PlayerData> playerMaps = new HashMap<>();

    public static String replaceColorCodes(String s) {
        // Null passes through as null; '&' before a colour or format code becomes the section
        // sign, e.g. "&aHi" gives "§aHi".
        return s == null ? null : ChatColor.translateAlternateColorCodes('&', s);
    }

    public static boolean containsString(String s, List<String> list) {
        // s must not be null, because the method reference is bound to it; an empty list gives
        // false.
        return list.stream().anyMatch(s::equalsIgnoreCase);
    }

    public static void addToPlayerMaps(StatsSB plugin, PlayerData playerData) {
        playerMaps.put(playerData.getUuid(), playerData);
    }

    /**
     * Starts the task that refreshes the boards every 20 ticks, dropping players who left.
     */
    public static void updateStats(StatsSB plugin) {
        // Removal happens inside the timer rather than on quit, so an offline player's data stays
        // in the map until the next pass.
        Bukkit.getScheduler().runTaskTimer(plugin, () -> playerMaps.values().removeIf(playerData -> {
            if (Bukkit.getPlayer(playerData.getUuid()) == null) {
                return true;
            }
            playerData.getBoard().update();
            return false;
        }), 20, 20);
    }

    /**
     * Fills %name%, each stat's %name%, %money% (the Vault balance when the economy is enabled and found,
     * else 0) and %date% (now, in the configured format and time zone).
     */
    public static String replacePlaceholders(String s, PlayerData playerData) {
        StatsSB plugin = StatsSB.getInstance();
        ConfigFile config = plugin.getFileUtil().getConfigFile();
        s = s.replace("%name%", playerData.getName());
        for (StatType type : StatType.values()) {
            s = s.replace("%" + type.getName() + "%", String.valueOf(playerData.getStat(type).getValue()));
        }
        // The economy lookup and the date formatting run only when their placeholder appears in
        // the line.
        if (s.contains("%money%")) {
            String money = "0";
            if (config.isEconomyEnabled() && plugin.getEconomy() != null) {
                // Two decimals in the default locale, e.g. a balance of 12.5 gives "12.50".
                money = String.format("%.2f", plugin.getEconomy().getBalance(Bukkit.getOfflinePlayer(playerData.getName())));
            }
            s = s.replace("%money%", money);
        }
        if (s.contains("%date%")) {
            // ZoneId.of and ofPattern throw if the configured zone or pattern is invalid.
            s = s.replace("%date%", ZonedDateTime.now(ZoneId.of(config.getDateTimeZone())).format(DateTimeFormatter.ofPattern(config.getDateFormat())));
        }
        return s;
    }
}
