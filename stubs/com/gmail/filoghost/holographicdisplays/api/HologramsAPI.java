// Host stand-in: HolographicDisplays' API; holograms are kept per plug-in for the stand-in server to print.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

public class HologramsAPI {

    private static final Map<Plugin, List<Hologram>> holograms = new HashMap<>();

    /**
     * No null, world or main-thread checks here, unlike HolographicDisplays, which rejects those.
     */
    public static Hologram createHologram(Plugin plugin, Location location) {
        List<Hologram> list = holograms.computeIfAbsent(plugin, key -> new ArrayList<>());
        Hologram hologram = new Hologram(location, list);
        list.add(hologram);
        return hologram;
    }

    public static Collection<Hologram> getHolograms(Plugin plugin) {
        return new ArrayList<>(holograms.getOrDefault(plugin, List.of()));
    }
}
