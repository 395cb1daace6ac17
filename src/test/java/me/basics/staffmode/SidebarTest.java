/*
 * Checks the sidebars drawn by Utils: the regular board's lines and title animation, and the clan
 * board's lines and how it redraws itself. Each test then starts boards for two players in the
 * same tick. It stops one player's task through a fresh id object and checks that the other
 * player's task keeps running.
 */
package me.basics.staffmode;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.basics.staffmode.ScoreBoard.ClanBoard;
import me.basics.staffmode.ScoreBoard.RegularBoardTaskID;
import me.basics.staffmode.utils.Utils;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.jupiter.api.Test;

class SidebarTest extends ServerTest {

    @Test
    void regularSidebarAnimatesItsTitleAndShowsNamePingAndTime() {
        run("join Ann");
        // One tick lets the regular board draw; the clock line is matched by pattern because its
        // value changes.
        String board = run("tick", "board Ann");
        assertTrue(board.contains("Ann sidebar: &3&l DemoServer\n  9 |&b&m--------------------------\n"));
        assertTrue(board.contains("  7 |&bAnn\n"));
        assertTrue(board.contains("  5 |&b&l> &3&lPing: \n  4 |&b0\n"));
        assertTrue(board.matches("(?s).*  1 \\|&b\\d{4}-\\d\\d-\\d\\d at \\d\\d:\\d\\d:\\d\\d .*"));
        // Every three ticks the bright colour moves one letter along the title.
        assertTrue(run("tick 3", "board Ann").contains("Ann sidebar: &b&l D&3&lemoServer\n"));
        assertTrue(run("tick 3", "board Ann").contains("Ann sidebar: &3&l D&b&le&3&lmoServer\n"));

        run("join Bob");
        Player ann = server.getPlayer("Ann");
        Player bob = server.getPlayer("Bob");
        // The tasks started at join are stopped first, so only the tasks started below can change
        // the boards.
        new RegularBoardTaskID(ann.getUniqueId()).stop();
        new RegularBoardTaskID(bob.getUniqueId()).stop();
        // Both boards start from one Utils in the same tick, so stopping Ann's must not also stop
        // Bob's.
        Utils utils = new Utils(plugin);
        utils.startRegularBoard(ann);
        utils.startRegularBoard(bob);
        run("tick");
        new RegularBoardTaskID(ann.getUniqueId()).stop();
        assertStoppedForAnnAlone(ann, bob, 51);
    }

    @Test
    void clanBoardRunableKeepsTheClanBoardUp() {
        run("join Ann op", "join Bob");
        Player ann = server.getPlayer("Ann");
        Player bob = server.getPlayer("Bob");
        new RegularBoardTaskID(ann.getUniqueId()).stop();
        new RegularBoardTaskID(bob.getUniqueId()).stop();
        Utils utils = new Utils(plugin);
        utils.ClanBoardRunable(ann);
        utils.ClanBoardRunable(bob);
        String board = run("tick", "board Ann");
        // The title comes first, then a blank spacer at 11 and the player lines; the clan
        // placeholders stay as written.
        assertTrue(board.contains("Ann sidebar: &c&l Clan Board\n  11 |  \n  10 |&6&lPlayer:\n  9 |&eName: &fAnn\n"));
        assertTrue(board.contains("  4 |&eClan Name: &f%simpleclans_clan_name%\n"));
        // A fresh board is forced onto Ann, and within five ticks the clan board is back on her
        // sidebar.
        ann.setScoreboard(server.getScoreboardManager().getNewScoreboard());
        assertTrue(run("tick 5", "board Ann").contains("Ann sidebar: &c&l Clan Board\n"));
        // A new ClanBoard for Ann can stop the task because the ids live in that class's static
        // map.
        new ClanBoard(ann.getUniqueId()).stop();
        assertStoppedForAnnAlone(ann, bob, 5);
    }

    /** Ann's board task is stopped and Bob's, started on the same Utils in the same tick, runs on. */
    private void assertStoppedForAnnAlone(Player ann, Player bob, int ticks) {
        // The boards are read before the ticks: Ann's must still be the same object, while Bob's
        // must be a new one.
        Scoreboard annBoard = ann.getScoreboard();
        Scoreboard bobBoard = bob.getScoreboard();
        run("tick " + ticks);
        assertSame(annBoard, ann.getScoreboard());
        assertNotSame(bobBoard, bob.getScoreboard());
    }
}
