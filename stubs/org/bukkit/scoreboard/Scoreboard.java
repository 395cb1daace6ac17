// Stand-in for the Bukkit server API (org.bukkit.scoreboard.Scoreboard).
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {

    private final List<Objective> objectives = new ArrayList<>();

    /**
     * Name and criteria are ignored here, so a duplicate name passes, where Bukkit throws
     * IllegalArgumentException.
     */
    public Objective registerNewObjective(String name, String criteria, String displayName) {
        Objective objective = new Objective(this, displayName);
        objectives.add(objective);
        return objective;
    }

    public Objective getObjective(DisplaySlot slot) {
        return objectives.stream().filter(objective -> objective.getDisplaySlot() == slot).findFirst().orElse(null);
    }

    public void clearSlot(DisplaySlot slot) {
        objectives.stream().filter(objective -> objective.getDisplaySlot() == slot)
                .forEach(objective -> objective.displaySlot = null);
    }
}
