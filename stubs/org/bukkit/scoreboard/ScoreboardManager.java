// Stand-in for the Bukkit server API (org.bukkit.scoreboard.ScoreboardManager).
package org.bukkit.scoreboard;

public class ScoreboardManager {

    private final Scoreboard mainScoreboard = new Scoreboard();

    public Scoreboard getMainScoreboard() {
        return mainScoreboard;
    }

    public Scoreboard getNewScoreboard() {
        return new Scoreboard();
    }
}
