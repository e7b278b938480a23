/*
 * Reads each setting of the plugin's main YAML config once, in the constructor, into fields that
 * other code reads through getters. Display text goes through color-code translation, and list
 * settings also have their blank-line placeholders expanded. Raw values such as the time zone,
 * date format and database settings are stored exactly as read. The file is not read again
 * afterwards: a changed file is only seen by building a new instance. The setters change in-memory
 * values only and never write back to the Config.
 */
package io.calvanix.statssb.utils.files;

import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.utils.Utilities;
import io.calvanix.storage.storage.Config;
import io.calvanix.storage.storage.sections.FlatFileSection;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public class ConfigFile {

    private final StatsSB plugin;
    private final Config config;

    /**
     * Read from MainOptions.updateChecker.
     */
    private boolean updateChecking;
    private boolean disableCertainWorlds;
    /**
     * Read with getStringList and stored as returned, with no color translation.
     */
    private List<String> enabledWorlds;
    private boolean trackKillStreaks;
    private boolean scoreboardEnabled;
    private boolean scoreboardToggledByDefault;
    private boolean resetScoreboardToggleOnJoin;
    /**
     * Both toggle messages are stored already color-translated.
     */
    private String scoreboardToggleOn;
    private String scoreboardToggleOff;
    /**
     * Kept as raw strings and not parsed or checked here, so an invalid zone or pattern only shows
     * up where they are used.
     */
    private String dateTimeZone;
    private String dateFormat;
    private boolean economyEnabled;
    private String scoreboardTitle;
    /**
     * Layout lines, already expanded and translated by the list overload of replace.
     */
    private List<String> scoreboardLayout;
    private boolean statsCommandEnabled;
    private boolean statsCommandEnablePermission;
    private String statsCommandNoPermission;
    private List<String> statsCommandMessage;
    /**
     * Database settings are read from the database section and stored untouched; the type string
     * is not validated against any known set.
     */
    private String type;
    private String databaseName;
    private String hostname;
    private int port;
    private String username;
    private String password;
    /**
     * Read from a key ending in -in-seconds and kept as the raw number, with no unit conversion.
     */
    private int leaderboardUpdateTime;
    private int leaderboardNumberOfPlayers;
    private String leaderboardPlayerFormat;
    private String leaderboardKillsTitle;
    private String leaderboardDeathsTitle;
    private List<String> leaderboardMessage;
    /**
     * Hologram settings mirror the leaderboard ones but come from their own keys, so the two can
     * differ.
     */
    private int hologramNumberOfPlayers;
    private String hologramKillsTitle;
    private String hologramDeathsTitle;
    private String hologramPlayerFormat;

    /**
     * Keeps the Config so getConfig can expose it, then fills every field from it in one pass.
     */
    public ConfigFile(StatsSB plugin, Config config) {
        this.plugin = plugin;
        this.config = config;

        updateChecking = config.getBoolean("MainOptions.updateChecker");
        disableCertainWorlds = config.getBoolean("MainOptions.disableCertainWorldStats");
        enabledWorlds = config.getStringList("MainOptions.enabledWorlds");
        trackKillStreaks = config.getBoolean("MainOptions.KillStreaks.enabled");
        scoreboardEnabled = config.getBoolean("Scoreboard.enabled");
        scoreboardToggledByDefault = config.getBoolean("Scoreboard.toggledByDefault");
        // Single strings only get color translation; the blank placeholders are expanded only in
        // the list overload.
        scoreboardToggleOn = replace(config.getString("Scoreboard.toggleSBMessageOn"));
        resetScoreboardToggleOnJoin = config.getBoolean("Scoreboard.resetScoreboardToggleOnJoin");
        scoreboardToggleOff = replace(config.getString("Scoreboard.toggleSBMessageOff"));
        dateTimeZone = config.getString("Scoreboard.dateTimeZone");
        dateFormat = config.getString("Scoreboard.dateFormat");
        economyEnabled = config.getBoolean("Scoreboard.Economy.enabled");
        scoreboardTitle = replace(config.getString("Scoreboard.title"));
        // Layout lines get placeholder expansion and color translation, and null entries are
        // dropped, so the list can be shorter than in the file.
        scoreboardLayout = replace(config.getStringList("Scoreboard.layout"));

        statsCommandEnabled = config.getBoolean("StatsCommand.enabled");
        statsCommandEnablePermission = config.getBoolean("StatsCommand.enable-permission");
        statsCommandNoPermission = replace(config.getString("StatsCommand.no-permission-message"));
        statsCommandMessage = replace(config.getStringList("StatsCommand.message"));

        // Keys under database are read relative to this section, so plain names are used instead
        // of dotted paths.
        final FlatFileSection databaseSection = config.getSection("database");
        type = databaseSection.getString("type");
        databaseName = databaseSection.getString("database");
        hostname = databaseSection.getString("hostname");
        port = databaseSection.getInt("port");
        username = databaseSection.getString("username");
        password = databaseSection.getString("password");

        leaderboardUpdateTime = config.getInt("Leaderboard.update-time-in-seconds");
        leaderboardNumberOfPlayers = config.getInt("Leaderboard.number-of-players-to-show");
        leaderboardPlayerFormat = replace(config.getString("Leaderboard.playerFormat"));
        leaderboardKillsTitle = replace(config.getString("Leaderboard.killsTitle"));
        leaderboardDeathsTitle = replace(config.getString("Leaderboard.deathsTitle"));
        // The leaderboard message is a list, so it also gets blank-placeholder expansion.
        leaderboardMessage = replace(config.getStringList("Leaderboard.message"));

        hologramNumberOfPlayers = config.getInt("Holograms.number-of-players-to-show");
        hologramKillsTitle = replace(config.getString("Holograms.killsTitle"));
        hologramDeathsTitle = replace(config.getString("Holograms.deathsTitle"));
        hologramPlayerFormat = replace(config.getString("Holograms.playerFormat"));

    }

    /**
     * Builds a new list instead of editing the one passed in, and skips null entries. %blank-1%
     * and %blank-2% become one and two reset codes. For N from 3 to 6, %blank-N% becomes one reset
     * code followed by N minus 2 spaces. Example: %blank-4% becomes a reset code plus two spaces.
     */
    private List<String> replace(List<String> list) {
        List<String> replaced = new ArrayList<>();
        for (String s : list) {
            if (s == null)
                continue;
            // Placeholders are replaced before color translation, so the inserted reset codes are
            // already in section-sign form when translation runs.
            s = s
                    .replace("%blank-1%", ChatColor.RESET.toString())
                    .replace("%blank-2%", ChatColor.RESET.toString() + ChatColor.RESET.toString())
                    .replace("%blank-3%", ChatColor.RESET.toString() + " ")
                    .replace("%blank-4%", ChatColor.RESET.toString() + "  ")
                    .replace("%blank-5%", ChatColor.RESET.toString() + "   ")
                    .replace("%blank-6%", ChatColor.RESET.toString() + "    ");
            replaced.add(Utilities.replaceColorCodes(s));
        }
        return replaced;
    }

    /**
     * Applies color translation only, with no placeholder handling; the value from the config is
     * passed straight through.
     */
    private String replace(String s) {
        return Utilities.replaceColorCodes(s);
    }

    public StatsSB getPlugin() {
        return plugin;
    }

    /**
     * Exposes the underlying Config. Values read from it directly do not reflect any setter calls
     * made on this object.
     */
    public Config getConfig() {
        return config;
    }

    public boolean isUpdateChecking() {
        return updateChecking;
    }

    public boolean isDisableCertainWorlds() {
        return disableCertainWorlds;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getEnabledWorlds() {
        return enabledWorlds;
    }

    public boolean isTrackKillStreaks() {
        return trackKillStreaks;
    }

    public boolean isScoreboardEnabled() {
        return scoreboardEnabled;
    }

    public boolean isScoreboardToggledByDefault() {
        return scoreboardToggledByDefault;
    }

    public boolean isResetScoreboardToggleOnJoin() {
        return resetScoreboardToggleOnJoin;
    }

    public String getScoreboardToggleOn() {
        return scoreboardToggleOn;
    }

    public String getScoreboardToggleOff() {
        return scoreboardToggleOff;
    }

    public String getDateTimeZone() {
        return dateTimeZone;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public boolean isEconomyEnabled() {
        return economyEnabled;
    }

    public String getScoreboardTitle() {
        return scoreboardTitle;
    }

    /**
     * Returns the ArrayList built by replace, not a copy, so a caller that changes it changes this
     * object's state.
     */
    public List<String> getScoreboardLayout() {
        return scoreboardLayout;
    }

    public boolean isStatsCommandEnabled() {
        return statsCommandEnabled;
    }

    public boolean isStatsCommandEnablePermission() {
        return statsCommandEnablePermission;
    }

    public String getStatsCommandNoPermission() {
        return statsCommandNoPermission;
    }

    /**
     * Also the list built by replace, returned without copying.
     */
    public List<String> getStatsCommandMessage() {
        return statsCommandMessage;
    }

    public String getType() {
        return type;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public String getHostname() {
        return hostname;
    }

    public int getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Returned as read from the file, with no color translation.
     */
    public String getPassword() {
        return password;
    }

    /**
     * Raw number from the config; any conversion into ticks or milliseconds is left to the caller.
     */
    public int getLeaderboardUpdateTime() {
        return leaderboardUpdateTime;
    }

    public int getLeaderboardNumberOfPlayers() {
        return leaderboardNumberOfPlayers;
    }

    public String getLeaderboardPlayerFormat() {
        return leaderboardPlayerFormat;
    }

    public String getLeaderboardKillsTitle() {
        return leaderboardKillsTitle;
    }

    public String getLeaderboardDeathsTitle() {
        return leaderboardDeathsTitle;
    }

    /**
     * Also returned without copying.
     */
    public List<String> getLeaderboardMessage() {
        return leaderboardMessage;
    }

    public int getHologramNumberOfPlayers() {
        return hologramNumberOfPlayers;
    }

    public String getHologramKillsTitle() {
        return hologramKillsTitle;
    }

    public String getHologramDeathsTitle() {
        return hologramDeathsTitle;
    }

    public String getHologramPlayerFormat() {
        return hologramPlayerFormat;
    }

    /**
     * Setters replace in-memory values only; nothing is saved back to the Config.
     */
    public void setUpdateChecking(boolean updateChecking) {
        this.updateChecking = updateChecking;
    }

    public void setDisableCertainWorlds(boolean disableCertainWorlds) {
        this.disableCertainWorlds = disableCertainWorlds;
    }

    public void setEnabledWorlds(List<String> enabledWorlds) {
        this.enabledWorlds = enabledWorlds;
    }

    public void setTrackKillStreaks(boolean trackKillStreaks) {
        this.trackKillStreaks = trackKillStreaks;
    }

    public void setScoreboardEnabled(boolean scoreboardEnabled) {
        this.scoreboardEnabled = scoreboardEnabled;
    }

    public void setScoreboardToggledByDefault(boolean scoreboardToggledByDefault) {
        this.scoreboardToggledByDefault = scoreboardToggledByDefault;
    }

    public void setResetScoreboardToggleOnJoin(boolean resetScoreboardToggleOnJoin) {
        this.resetScoreboardToggleOnJoin = resetScoreboardToggleOnJoin;
    }

    /**
     * Stored as given. Unlike the constructor, setters do no color translation, so callers must
     * pass text that is already translated.
     */
    public void setScoreboardToggleOn(String scoreboardToggleOn) {
        this.scoreboardToggleOn = scoreboardToggleOn;
    }

    public void setScoreboardToggleOff(String scoreboardToggleOff) {
        this.scoreboardToggleOff = scoreboardToggleOff;
    }

    public void setDateTimeZone(String dateTimeZone) {
        this.dateTimeZone = dateTimeZone;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setEconomyEnabled(boolean economyEnabled) {
        this.economyEnabled = economyEnabled;
    }

    public void setScoreboardTitle(String scoreboardTitle) {
        this.scoreboardTitle = scoreboardTitle;
    }

    /**
     * Stored as given, without blank-placeholder expansion or color translation.
     */
    public void setScoreboardLayout(List<String> scoreboardLayout) {
        this.scoreboardLayout = scoreboardLayout;
    }

    public void setStatsCommandEnabled(boolean statsCommandEnabled) {
        this.statsCommandEnabled = statsCommandEnabled;
    }

    public void setStatsCommandEnablePermission(boolean statsCommandEnablePermission) {
        this.statsCommandEnablePermission = statsCommandEnablePermission;
    }

    public void setStatsCommandNoPermission(String statsCommandNoPermission) {
        this.statsCommandNoPermission = statsCommandNoPermission;
    }

    /**
     * Like setScoreboardLayout, the list is stored as given, with no processing.
     */
    public void setStatsCommandMessage(List<String> statsCommandMessage) {
        this.statsCommandMessage = statsCommandMessage;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    /**
     * No range check is done, so any int is accepted.
     */
    public void setPort(int port) {
        this.port = port;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Stored as given with no range check.
     */
    public void setLeaderboardUpdateTime(int leaderboardUpdateTime) {
        this.leaderboardUpdateTime = leaderboardUpdateTime;
    }

    public void setLeaderboardNumberOfPlayers(int leaderboardNumberOfPlayers) {
        this.leaderboardNumberOfPlayers = leaderboardNumberOfPlayers;
    }

    public void setLeaderboardPlayerFormat(String leaderboardPlayerFormat) {
        this.leaderboardPlayerFormat = leaderboardPlayerFormat;
    }

    public void setLeaderboardKillsTitle(String leaderboardKillsTitle) {
        this.leaderboardKillsTitle = leaderboardKillsTitle;
    }

    public void setLeaderboardDeathsTitle(String leaderboardDeathsTitle) {
        this.leaderboardDeathsTitle = leaderboardDeathsTitle;
    }

    /**
     * Stored as given, without placeholder expansion or color translation.
     */
    public void setLeaderboardMessage(List<String> leaderboardMessage) {
        this.leaderboardMessage = leaderboardMessage;
    }

    public void setHologramNumberOfPlayers(int hologramNumberOfPlayers) {
        this.hologramNumberOfPlayers = hologramNumberOfPlayers;
    }

    public void setHologramKillsTitle(String hologramKillsTitle) {
        this.hologramKillsTitle = hologramKillsTitle;
    }

    public void setHologramDeathsTitle(String hologramDeathsTitle) {
        this.hologramDeathsTitle = hologramDeathsTitle;
    }

    /**
     * Stored as given, without color translation, like the other string setters.
     */
    public void setHologramPlayerFormat(String hologramPlayerFormat) {
        this.hologramPlayerFormat = hologramPlayerFormat;
    }
}
