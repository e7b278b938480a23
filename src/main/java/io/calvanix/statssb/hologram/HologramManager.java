/*
 * Keeps the leaderboard hologram definitions in a YAML file and the matching live
 * HolographicDisplays holograms in a map keyed by name. load shows every saved entry, create
 * writes an entry and then shows it, and delete drops the entry from both places. update redraws
 * the text of every live hologram from the leaderboards.
 */
package io.calvanix.statssb.hologram;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import io.calvanix.statssb.StatsSB;
import io.calvanix.statssb.stat.StatType;
import io.calvanix.statssb.utils.files.ConfigFile;
import io.calvanix.statssb.utils.files.MessageHandler;
import io.calvanix.storage.storage.Config;
import io.calvanix.storage.storage.LightningBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;

/**
 * The leaderboard holograms, kept in holograms.yml in the data folder as name: type, world, x, y, z.
 */
public class HologramManager {

    private final StatsSB plugin;
    private final Config file;
    private final Map<String, Hologram> holograms = new HashMap<>();

    public HologramManager(StatsSB plugin) {
        this.plugin = plugin;
        this.file = LightningBuilder.fromFile(new File(plugin.getDataFolder(), "holograms.yml")).createConfig();
    }

    public void load() {
        if (plugin.isUseHolographicDisplays()) {
            file.singleLayerKeySet().forEach(this::show);
            update();
        }
    }

    public boolean exists(String name) {
        // An entry counts as existing when its type key is set, and create always writes that key.
        return file.getString(name + ".type") != null;
    }

    public void create(String name, StatType type, Location location) {
        // The LinkedHashMap keeps these keys in this order when they are written to the file.
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("type", type.getName());
        entry.put("world", location.getWorld().getName());
        entry.put("x", location.getX());
        entry.put("y", location.getY());
        entry.put("z", location.getZ());
        file.set(name, entry);
        // The new hologram is placed first, then every hologram is redrawn, which also fills in
        // the new one's lines.
        show(name);
        update();
    }

    public void delete(String name) {
        file.remove(name);
        // The entry goes from the file and from the live map, and the hologram is then deleted
        // from the world.
        holograms.remove(name).delete();
    }

    public List<String> getDisplays() {
        List<String> lines = new ArrayList<>();
        for (String name : file.singleLayerKeySet()) {
            lines.add(MessageHandler.getMessage(MessageHandler.Message.DISPLAYS_ENTRY)
                    .replace("%name%", name)
                    .replace("%type%", file.getString(name + ".type"))
                    .replace("%place%", String.join(" ", file.getString(name + ".world"), file.getString(name + ".x"),
                            file.getString(name + ".y"), file.getString(name + ".z"))));
        }
        return lines;
    }

    /**
     * Redraws each shown hologram: the title of its stat, then the top players.
     */
    public void update() {
        ConfigFile config = plugin.getFileUtil().getConfigFile();
        holograms.forEach((name, hologram) -> {
            // The type is read back from the file by name, so the stored string must be one that
            // StatType.fromString recognises.
            StatType type = StatType.fromString(file.getString(name + ".type"));
            // The lines are cleared first, so each update replaces the previous text rather than
            // appending to it.
            hologram.clearLines();
            // Any type other than KILL gets the deaths title.
            hologram.appendTextLine(type == StatType.KILL ? config.getHologramKillsTitle() : config.getHologramDeathsTitle());
            plugin.getLeaderboards().get(type)
                    .format(config.getHologramPlayerFormat(), config.getHologramNumberOfPlayers())
                    .forEach(hologram::appendTextLine);
        });
    }

    private void show(String name) {
        // The world is looked up on the server by its saved name, and the coordinates are read
        // back as doubles.
        Location location = new Location(plugin.getServer().getWorld(file.getString(name + ".world")),
                file.getDouble(name + ".x"), file.getDouble(name + ".y"), file.getDouble(name + ".z"));
        holograms.put(name, HologramsAPI.createHologram(plugin, location));
    }
}
