// Host stand-in: a HolographicDisplays hologram, its place and its lines of text.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class Hologram {

    private final Location location;
    private final List<Hologram> owner;
    private final List<String> lines = new ArrayList<>();

    Hologram(Location location, List<Hologram> owner) {
        this.location = location;
        this.owner = owner;
    }

    /**
     * Returns nothing here, while HolographicDisplays returns the TextLine it adds.
     */
    public void appendTextLine(String text) {
        lines.add(text);
    }

    public void clearLines() {
        lines.clear();
    }

    public void delete() {
        owner.remove(this);
    }

    public Location getLocation() {
        return location;
    }

    public List<String> getLines() {
        return lines;
    }
}
