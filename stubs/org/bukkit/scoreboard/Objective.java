// Host stand-in: a scoreboard objective.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Objective {

    final Map<String, Integer> scores = new HashMap<>();
    /**
     * Starts empty, whereas Bukkit defaults to the objective's name.
     */
    private String displayName = "";
    private DisplaySlot displaySlot;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public DisplaySlot getDisplaySlot() {
        return displaySlot;
    }

    public void setDisplaySlot(DisplaySlot displaySlot) {
        this.displaySlot = displaySlot;
    }

    public Score getScore(String entry) {
        return new Score(this, entry);
    }
}
