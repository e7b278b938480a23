// Host stand-in: a scoreboard, with one objective at the most.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

public class Scoreboard {

    private Objective objective = new Objective();

    /**
     * Replaces the sole objective; Bukkit keeps many, rejecting duplicate names.
     */
    public Objective registerNewObjective(String name, String criteria) {
        objective = new Objective();
        return objective;
    }

    public Objective getObjective(DisplaySlot slot) {
        return objective.getDisplaySlot() == slot ? objective : null;
    }

    public Set<String> getEntries() {
        return new HashSet<>(objective.scores.keySet());
    }

    public void resetScores(String entry) {
        objective.scores.remove(entry);
    }
}
