package me.basics.staffmode;

import static org.junit.jupiter.api.Assertions.assertTrue;

import me.basics.staffmode.ScoreBoard.RegularBoardTaskID;
import me.basics.staffmode.utils.Utils;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class SidebarTest extends ServerTest {

    @Test
    void regularSidebarAnimatesItsTitleAndShowsNamePingAndTime() {
        run("join Ann");
        String board = run("tick", "board Ann");
        assertTrue(board.contains("Ann sidebar: &3&l DemoServer\n  9 |&b&m--------------------------\n"));
        assertTrue(board.contains("  7 |&bAnn\n"));
        assertTrue(board.contains("  5 |&b&l> &3&lPing: \n  4 |&b0\n"));
        assertTrue(board.matches("(?s).*  1 \\|&b\\d{4}-\\d\\d-\\d\\d at \\d\\d:\\d\\d:\\d\\d .*"));
        assertTrue(run("tick 3", "board Ann").contains("Ann sidebar: &b&l D&3&lemoServer\n"));
        assertTrue(run("tick 3", "board Ann").contains("Ann sidebar: &3&l D&b&le&3&lmoServer\n"));
    }

    @Test
    void clanBoardRunableKeepsTheClanBoardUp() {
        run("join Ann op");
        Player ann = server.getPlayer("Ann");
        new RegularBoardTaskID(ann.getUniqueId()).stop();
        new Utils(plugin).ClanBoardRunable(ann);
        String board = run("tick", "board Ann");
        assertTrue(board.contains("Ann sidebar: &c&l Clan Board\n  11 |  \n  10 |&6&lPlayer:\n  9 |&eName: &fAnn\n"));
        assertTrue(board.contains("  4 |&eClan Name: &f%simpleclans_clan_name%\n"));
        ann.setScoreboard(server.getScoreboardManager().getNewScoreboard());
        assertTrue(run("tick 5", "board Ann").contains("Ann sidebar: &c&l Clan Board\n"));
    }
}
