// Stand-in for the Bukkit server API (org.bukkit.scoreboard.Objective): its lines are known by their text,
// so asking twice for one text gives the same line.
package org.bukkit.scoreboard;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Objective {

    private final Scoreboard scoreboard;
    private final Map<String, Score> scores = new LinkedHashMap<>();
    private String displayName;
    DisplaySlot displaySlot;

    Objective(Scoreboard scoreboard, String displayName) {
        this.scoreboard = scoreboard;
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public DisplaySlot getDisplaySlot() {
        return displaySlot;
    }

    /** A slot shows one objective: the one set last. */
    public void setDisplaySlot(DisplaySlot slot) {
        scoreboard.clearSlot(slot);
        displaySlot = slot;
    }

    public Score getScore(String entry) {
        return scores.computeIfAbsent(entry, Score::new);
    }

    /** The lines whose score is set, highest score first, as the sidebar shows them. */
    public List<Score> getLines() {
        return scores.values().stream().filter(Score::isScoreSet)
                .sorted(Comparator.comparingInt(Score::getScore).reversed()).toList();
    }
}
