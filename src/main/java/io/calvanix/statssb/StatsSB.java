/*
 * Bukkit plugin entry point that, on enable, loads the config, opens player-stat storage,
 * registers commands, hooks Vault and HolographicDisplays when present, and builds the kill, death
 * and kill-streak leaderboards before loading holograms. Order matters: config must load before
 * the database credentials are read, and the data holder must exist before leaderboards, the stat
 * manager and onReload use it. Leaderboards may be filled on a background task while the main
 * thread runs on, so the map holding them is concurrent. Other classes reach the shared state
 * through the static instance and getters, and onDisable shuts the database down.
 */
package io.calvanix.statssb;

import io.calvanix.aquaticdata.AquaticDatabase;
import io.calvanix.aquaticdata.data.type.DataCredential;
import io.calvanix.statssb.commands.CommandManager;
import io.calvanix.statssb.commands.Subcommand;
import io.calvanix.statssb.commands.lb.LeaderboardBaseCommand;
import io.calvanix.statssb.commands.sb.SBAddSubcommand;
import io.calvanix.statssb.commands.sb.SBBaseCommand;
import io.calvanix.statssb.commands.sb.SBDisplaysSubcommand;
import io.calvanix.statssb.commands.sb.SBHelpSubcommand;
import io.calvanix.statssb.commands.sb.SBHologramSubcommand;
import io.calvanix.statssb.commands.sb.SBReloadSubcommand;
import io.calvanix.statssb.commands.sb.SBRemoveSubcommand;
import io.calvanix.statssb.commands.sb.SBSetSubcommand;
import io.calvanix.statssb.commands.stats.StatsBaseCommand;
import io.calvanix.statssb.commands.tsb.TSBBaseCommand;
import io.calvanix.statssb.data.PlayerData;
import io.calvanix.statssb.data.PlayerDataHolder;
import io.calvanix.statssb.hologram.HologramManager;
import io.calvanix.statssb.leaderboards.Leaderboard;
import io.calvanix.statssb.leaderboards.LeaderboardThread;
import io.calvanix.statssb.metrics.Metrics;
import io.calvanix.statssb.stat.StatType;
import io.calvanix.statssb.update.Update;
import io.calvanix.statssb.utils.DebugLogger;
import io.calvanix.statssb.utils.PlayerStatManager;
import io.calvanix.statssb.utils.Utilities;
import io.calvanix.statssb.utils.files.ConfigFile;
import io.calvanix.statssb.utils.files.FileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class StatsSB extends JavaPlugin {

    /**
     * Assigned at the start of onEnable, so getInstance returns null before the plugin is enabled.
     */
    private static StatsSB instance;
    private PlayerStatManager playerStatManager;
    FileUtil fileUtil;
    /**
     * Concurrent because entries may be put from a CompletableFuture worker thread while
     * main-thread code reads the map.
     */
    private final Map<StatType, Leaderboard> leaderboards = new ConcurrentHashMap<>();
    private LeaderboardThread leaderboardThread;
    private HologramManager hologramManager;

    //PlayerData
    private PlayerDataHolder playerDataHolder;

    /**
     * Stays null when Vault is missing or no Economy provider is registered, so getEconomy callers
     * must handle null.
     */
    private Economy econ;

    /**
     * Set to true only if HolographicDisplays is loaded at enable time.
     */
    private boolean useHolographicDisplays = false;
    private boolean needsUpdate = false;

    /**
     * Only this initial value is passed to DebugLogger in onEnable; no shown code changes it.
     */
    private boolean debug = false;

    @Override
    public void onEnable() {
        // Set before any other object is built, so constructors below can call getInstance.
        instance = this;
        DebugLogger.setDebug(debug);
        // The constructor keeps only the first instance as the API singleton.
        new StatsSBAPI(this);
        // Must run before loadDataCredential, which reads the database type and connection
        // settings from the loaded ConfigFile.
        reloadFileUtils();
        // Guards against creating a second data holder if one already exists.
        if (playerDataHolder == null) {
            loadDataCredential();
        }
        new Events(this);
        registerCommands();
        new Metrics(this);
        if (fileUtil.getConfigFile().isUpdateChecking()) {
            Update.checkUpdate(this);
        }
        loadEcon();
        hologramManager = new HologramManager(this);
        if (getServer().getPluginManager().getPlugin("HolographicDisplays") != null) {
            useHolographicDisplays = true;
            Bukkit.getConsoleSender().sendMessage("\u00a79[\u00a7bStatsSB\u00a79] \u00a7bHolographicDisplays Detected! \u00a7aEnabling Hologram Capability.");
        }
        // A null name list skips the background path, and all three leaderboards are built
        // synchronously in the else branch.
        if (playerDataHolder.getAllNames() != null) {
            if (playerDataHolder.getAllNames().size() > 400) {
                Bukkit.getConsoleSender().sendMessage("\u00a79[\u00a7bStatsSB\u00a79] \u00a7cDatabase size is large, could take a few seconds to load the leaderboards.");
            }
            // runAsync without an executor uses the common ForkJoinPool. whenComplete then
            // schedules hologramManager.load back onto the main thread, so holograms load only
            // after the task ends, even if it threw, since the throwable is ignored.
            CompletableFuture.runAsync(() -> {
                leaderboards.put(StatType.KILL, new Leaderboard(this, StatType.KILL));
                leaderboards.put(StatType.DEATH, new Leaderboard(this, StatType.DEATH));
                leaderboards.put(StatType.KILL_STREAK, new Leaderboard(this, StatType.KILL_STREAK));
            }).whenComplete((s, t) -> Bukkit.getScheduler().runTask(this, () -> hologramManager.load()));
        } else {
            // Synchronous path: leaderboards exist before holograms load on the same thread.
            leaderboards.put(StatType.KILL, new Leaderboard(this, StatType.KILL));
            leaderboards.put(StatType.DEATH, new Leaderboard(this, StatType.DEATH));
            leaderboards.put(StatType.KILL_STREAK, new Leaderboard(this, StatType.KILL_STREAK));
            hologramManager.load();
        }
        DebugLogger.logDebugMessage("\u00a73NOTICE THIS IS A DEBUG VERSION OF THE PLUGIN. NOT RECOMMENDED TO USE ON YOUR PRIMARY SERVER.");
        DebugLogger.logDebugMessage("\u00a73VERSION: \u00a7c" + this.getDescription().getVersion());
        playerStatManager = new PlayerStatManager(this);
        // The leaderboard update interval comes from the config at enable time.
        leaderboardThread = new LeaderboardThread(this, fileUtil.getConfigFile().getLeaderboardUpdateTime());
        Utilities.updateStats(this);
        // Players already online when the plugin enables get no join event, so onReload sets up
        // their data and scoreboards here.
        if (!Bukkit.getOnlinePlayers().isEmpty()) {
            onReload();
        }
    }

    /**
     * Creates the FileUtil once and reuses it on later calls, re-running setupConfig each time.
     */
    public void reloadFileUtils() {
        if (fileUtil == null) {
            fileUtil = new FileUtil(this);
        }
        fileUtil.setupConfig("config");
    }

    @Override
    public void onDisable() {
        // Depends on loadDataCredential having created the data holder during enable.
        getPlayerDataHolder().getDatabase().shutdown();
    }

    private void loadDataCredential() {
        // The async executor hands tasks to Bukkit's async scheduler; Runnable::run runs the other
        // executor's tasks inline on the calling thread.
        new AquaticDatabase(task -> Bukkit.getScheduler().runTaskAsynchronously(this, task), Runnable::run, DebugLogger.isDebug(), getLogger());

        // Start time for the load-duration debug message below.
        long loadStart = System.currentTimeMillis();

        ConfigFile configFile = fileUtil.getConfigFile();
        // Any type other than "mysql", in any letter case, falls through to SQLite.
        boolean mysql = configFile.getType().equalsIgnoreCase("mysql");
        File dataFolder = getDataFolder();
        // Both backends use the same table name.
        String tableName = "statssb_stats";

        DataCredential dataCredential;

        if (mysql) {
            DebugLogger.logDebugMessage("MySQLCredential Start");
            dataCredential = new DataCredential().MySQLCredential(configFile.getDatabaseName(),
                    configFile.getHostname(),
                    configFile.getPort(),
                    configFile.getUsername(),
                    configFile.getPassword(),
                    tableName);

            DebugLogger.logDebugMessage("MySQLCredential Finish");
        } else {
            DebugLogger.logDebugMessage("SQLiteCredential Start");
            // The SQLite store lives in the plugin's data folder.
            dataCredential = new DataCredential().SQLiteCredential(dataFolder, "statssblite_stats", tableName);
            DebugLogger.logDebugMessage("SQLiteCredential Finish");
        }

        // Credentials are built before this check, so an existing holder leaves them unused and
        // keeps the first holder.
        if (playerDataHolder != null) {
            DebugLogger.logDebugMessage("Trying to create a new Data Holder when the previous one is already loaded.");
            return;
        }

        playerDataHolder = new PlayerDataHolder(this, dataCredential);
        // Elapsed time covers credential building and PlayerDataHolder construction.
        long loadEnd = System.currentTimeMillis();
        long loadElapsedTime = loadEnd - loadStart;

        DebugLogger.logDebugMessage("Data Loading time: " + loadElapsedTime + "ms");
        DebugLogger.logDebugMessage("Loaded " + playerDataHolder.getAllPlayerDatas().size() + " users.");
    }

    /**
     * Only logs and delegates; the boolean from setupEconomy is ignored, so a failed setup leaves
     * econ null without a separate message.
     */
    private void loadEcon() {
        if (getServer().getPluginManager().getPlugin("Vault") != null) {
            Bukkit.getConsoleSender().sendMessage("\u00a79[\u00a7bStatsSB\u00a79] \u00a7bVault Detected! \u00a7aEnabling Economy Capability.");
            setupEconomy();
        } else {
            Bukkit.getConsoleSender().sendMessage("\u00a79[\u00a7bStatsSB\u00a79] \u00a7bVault Not Detected! \u00a7cDisabling Economy Capability.");
        }
    }

    public Economy getEconomy() {
        return econ;
    }

    /**
     * Returns true only when Vault is present and a registered provider returned a non-null
     * Economy.
     */
    private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }

    /**
     * For each online player, gets or creates their PlayerData, records the current name, saves
     * it, then decides whether the board is shown. Global scoreboard off hides it; world
     * restriction on with the world not in the enabled list hides it; otherwise it starts.
     * Example: restriction on, enabled list "world", player in "world_nether": the board is
     * removed unless containsString matches that name.
     */
    public void onReload() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            PlayerData playerData = getPlayerDataHolder().getOrInsert(player.getUniqueId());
            playerData.setName(player.getName());

            // Passes false as the save flag, unlike the API's savePlayer, which passes true.
            playerDataHolder.saveSingle(playerData, false);

            if (!getFileUtil().getConfigFile().isScoreboardEnabled()) {
                playerData.getBoard().setAllowed(false);
                playerData.getBoard().remove();
            } else {
                if (getFileUtil().getConfigFile().isDisableCertainWorlds() && !Utilities.containsString(player.getWorld().getName(),
                        getFileUtil().getConfigFile().getEnabledWorlds())) {
                    playerData.getBoard().setAllowed(false);
                    playerData.getBoard().remove();
                } else {
                    playerData.getBoard().setAllowed(true);
                    playerData.getBoard().start();
                    Utilities.addToPlayerMaps(this, playerData);
                }
            }
        }
    }

    /**
     * Each command is routed through a CommandManager pairing a base command with a subcommand
     * map; only statssb has subcommands. requireNonNull throws at enable if plugin.yml does not
     * declare a command, because getCommand returns null.
     */
    private void registerCommands() {
        CommandManager statsCM = new CommandManager(this, new StatsBaseCommand(this), new HashMap<>());
        Objects.requireNonNull(this.getCommand("stats")).setExecutor(statsCM);

        CommandManager tsbCM = new CommandManager(this, new TSBBaseCommand(this), new HashMap<>());
        Objects.requireNonNull(this.getCommand("togglescoreboard")).setExecutor(tsbCM);

        // Keys are the subcommand words typed after the base command.
        Map<String, Subcommand> sbSub = new HashMap<>();

        sbSub.put("help", new SBHelpSubcommand());
        sbSub.put("displays", new SBDisplaysSubcommand(this));
        sbSub.put("hologram", new SBHologramSubcommand(this));
        sbSub.put("reload", new SBReloadSubcommand(this));
        sbSub.put("set", new SBSetSubcommand(this));
        sbSub.put("add", new SBAddSubcommand(this));
        sbSub.put("remove", new SBRemoveSubcommand(this));

        CommandManager sbCM = new CommandManager(this, new SBBaseCommand(this), sbSub);
        Objects.requireNonNull(this.getCommand("statssb")).setExecutor(sbCM);


        CommandManager lbCM = new CommandManager(this, new LeaderboardBaseCommand(this), new HashMap<>());
        Objects.requireNonNull(this.getCommand("leaderboard")).setExecutor(lbCM);
    }

    /**
     * Returns null for a player with no loaded data; nothing is inserted.
     */
    public PlayerData getPlayerData(Player player) {
        return playerDataHolder.getOrNull(player.getUniqueId());
    }

    public PlayerData getPlayerData(UUID uuid) {
        return playerDataHolder.getOrNull(uuid);
    }

    public PlayerData getPlayerData(String name) {
        // The name is resolved through Bukkit's offline-player lookup, so the result depends on
        // the UUID Bukkit returns for that name.
        return playerDataHolder.getOrNull(Bukkit.getOfflinePlayer(name).getUniqueId());
    }

    public static StatsSB getInstance() {
        return instance;
    }

    public PlayerStatManager getPlayerStatManager() {
        return playerStatManager;
    }

    public FileUtil getFileUtil() {
        return fileUtil;
    }

    public Map<StatType, Leaderboard> getLeaderboards() {
        return leaderboards;
    }

    public LeaderboardThread getLeaderboardThread() {
        return leaderboardThread;
    }

    public HologramManager getHologramManager() {
        return hologramManager;
    }

    public PlayerDataHolder getPlayerDataHolder() {
        return playerDataHolder;
    }

    public boolean isUseHolographicDisplays() {
        return useHolographicDisplays;
    }

    public boolean isNeedsUpdate() {
        return needsUpdate;
    }

    /**
     * Set from outside this class, since no shown code here writes it.
     */
    public void setNeedsUpdate(boolean needsUpdate) {
        this.needsUpdate = needsUpdate;
    }

    public boolean isDebug() {
        return debug;
    }
}
