// Host stand-in: the server that loads the plug-in. Its main is the start: the arguments name the stand-in
// plug-ins present (Vault, HolographicDisplays); each console line runs on the main thread.
package org.bukkit;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

/**
 * A concrete harness with its own console lines (join, kill, move, board, holograms), whereas
 * Bukkit's Server is an interface that the server software implements.
 */
public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final CommandSender console = new CommandSender("CONSOLE");
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Set<String> defaultPermissions = new HashSet<>();
    private final Map<UUID, Double> balances = new HashMap<>();
    private final JavaPlugin plugin;

    /** Loads and enables the plug-in that plugin.yml names, its data folder under folder/plugins. */
    @SuppressWarnings("unchecked")
    public Server(File folder, List<String> standIns) throws Exception {
        Bukkit.setServer(this);
        for (String name : standIns) {
            pluginManager.addPlugin(name, new Plugin() { });
        }
        if (standIns.contains("Vault")) {
            servicesManager.register(Economy.class, player -> balances.getOrDefault(player.getUniqueId(), 0.0));
        }
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Object>) description.get("commands")).keySet().forEach(name -> commands.put(name, new PluginCommand()));
        ((Map<String, Map<String, Object>>) description.get("permissions")).forEach((node, entry) -> {
            if (Boolean.TRUE.equals(entry.get("default"))) {
                defaultPermissions.add(node);
            }
        });
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(new PluginDescriptionFile(name, String.valueOf(description.get("version"))), new File(folder, "plugins/" + name));
        pluginManager.addPlugin(name, plugin);
        scheduler.callSyncMethod(plugin, Executors.callable(plugin::onEnable)).get();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), List.of(args));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null && !line.trim().equals("stop"); line = input.readLine()) {
            if (!line.isBlank()) {
                try {
                    server.run(line);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        server.stop();
    }

    /** Runs one console line: wait sleeps here, the rest runs on the main thread. */
    public void run(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("wait")) {
            Thread.sleep((long) (Double.parseDouble(words[1]) * 1000));
            return;
        }
        scheduler.callSyncMethod(plugin, Executors.callable(() -> execute(words))).get();
    }

    /** Kicks every player, lets the queued async work finish, then disables the plug-in. */
    public void stop() throws Exception {
        for (String name : new ArrayList<>(players.keySet())) {
            run("quit " + name);
        }
        scheduler.shutdown(plugin::onDisable);
    }

    private void execute(String[] words) {
        Player player = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "join" -> {
                player = new Player(words[1], new Location(getWorld(words.length > 2 ? words[2] : "world"), 0, 64, 0));
                players.put(words[1], player);
                pluginManager.callEvent(new PlayerJoinEvent(player));
            }
            case "quit" -> {
                pluginManager.callEvent(new PlayerQuitEvent(player));
                players.remove(words[1]);
            }
            case "kill" -> {
                player.setKiller(words.length > 2 ? players.get(words[2]) : null);
                pluginManager.callEvent(new PlayerDeathEvent(player));
            }
            case "move" -> {
                World from = player.getWorld();
                player.setLocation(new Location(getWorld(words[2]), Double.parseDouble(words[3]),
                        Double.parseDouble(words[4]), Double.parseDouble(words[5])));
                // Only a change of world fires an event, and a move fires no teleport or move
                // event, unlike Bukkit.
                if (from != player.getWorld()) {
                    pluginManager.callEvent(new PlayerChangedWorldEvent(player));
                }
            }
            case "perm" -> player.grant(words[2]);
            case "money" -> balances.put(getOfflinePlayer(words[1]).getUniqueId(), Double.parseDouble(words[2]));
            case "board" -> {
                Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
                console.sendMessage(sidebar == null ? "No sidebar" : sidebar.getDisplayName());
                player.getScoreboard().getEntries().stream().sorted(Comparator.comparing(entry -> -sidebar.getScore(entry).getScore()))
                        .forEach(console::sendMessage);
            }
            case "holograms" -> {
                for (Hologram hologram : HologramsAPI.getHolograms(plugin)) {
                    Location at = hologram.getLocation();
                    console.sendMessage("Hologram at " + at.getWorld().getName() + " " + at.getX() + " " + at.getY() + " " + at.getZ());
                    hologram.getLines().forEach(console::sendMessage);
                }
            }
            default -> {
                CommandSender sender = words[0].startsWith("/") ? console : players.get(words[0]);
                int at = sender == console ? 0 : 1;
                PluginCommand command = sender == null || words.length <= at || !words[at].startsWith("/")
                        ? null : commands.get(words[at].substring(1).toLowerCase());
                if (command == null) {
                    (sender == null ? console : sender).sendMessage("Unknown command");
                    return;
                }
                // Permission checks and the usage message that Bukkit's command handling applies
                // are skipped, and the executor's result is ignored.
                command.getExecutor().onCommand(sender, command, words[at].substring(1), Arrays.copyOfRange(words, at + 1, words.length));
            }
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /**
     * This is the live map view, so it can be changed directly, unlike Bukkit's view, which
     * forbids direct changes.
     */
    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    /**
     * Exact, case-sensitive lookup, unlike Bukkit's getPlayer(String), which also matches a name
     * prefix regardless of case.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public Player getPlayer(UUID uuid) {
        return players.values().stream().filter(player -> player.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }

    /**
     * An unknown name gets a bare OfflinePlayer with the offline-mode UUID, unlike Bukkit, which
     * may look the name up online.
     */
    public OfflinePlayer getOfflinePlayer(String name) {
        return players.containsKey(name) ? players.get(name) : () -> Player.offlineUuid(name);
    }

    /**
     * An unknown name creates and keeps a new World, unlike Bukkit's getWorld(String), which
     * returns null.
     */
    public World getWorld(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public boolean isDefaultPermission(String node) {
        return defaultPermissions.contains(node);
    }
}
