/*
 * Checks what joining and quitting do: the staff join and quit notices, the staff list, the
 * regular sidebar, the return of items and game mode saved by staff or builder mode, and the
 * stopping of sidebar tasks on quit.
 */
package me.basics.staffmode;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.jupiter.api.Test;

class JoinQuitTest extends ServerTest {

    @Test
    void joiningStaffAreAnnouncedListedAndGetTheRegularSidebar() {
        // Cat joins first so that she is online to receive Ann's join notice.
        run("join Cat StaffMode.Staff.notify StaffMode.Staff.list");
        String joined = run("join Ann StaffMode.Staff", "join Bob", "Cat /stafflist", "tick", "board Bob");
        assertTrue(joined.contains("[Cat] &b&lStaffNotify &8» &7[%vault_rank%] Ann has joined!"));
        // Bob has no staff permission, so his join is neither announced nor listed.
        assertFalse(joined.contains("Bob has joined"));
        assertTrue(joined.contains("Online Staff: &7Ann\n"));
        assertTrue(joined.contains("Bob sidebar: &3&l DemoServer\n"));
    }

    @Test
    void quitRestoresTheSavedItemsAndGameModeAndClearsTheLists() {
        run("join Cat StaffMode.Staff.notify StaffMode.Staff.list", "join Ann op", "give Ann DIRT 1",
                "give Ann IRON_HELMET 39", "Ann /staff", "Ann /vanish");
        // Ann rejoins straight after quitting so that her restored inventory can be listed.
        String left = run("quit Ann", "Cat /stafflist", "join Ann op", "inv Ann");
        assertTrue(left.contains("[Cat] &b&lStaffNotify &8» &7[%vault_rank%] Ann has left!"));
        assertTrue(left.contains("Online Staff: No staff online"));
        assertTrue(left.contains("Ann inventory (holding 0): 1 DIRT, armour IRON_HELMET\n"));
        assertTrue(run("pickup Ann STONE", "swap Ann").endsWith("done\ndone\n"), "no longer in staff mode or vanished");

        // Ann rejoins without op after quitting in builder mode. She is back in survival with no
        // effects and nobody hidden, and the stick stays among her items.
        run("give Ann STICK 3", "Ann /builder", "quit Ann", "join Ann");
        assertTrue(run("status Ann", "inv Ann").contains("SURVIVAL, effects: none, cannot see: nobody\n"
                + "Ann inventory (holding 0): 0 STONE, 1 DIRT, 3 STICK, armour IRON_HELMET\n"));
    }

    @Test
    void itemsGatheredAfterAModeEndedAreKeptOnQuit() {
        // Each mode is entered and left before the dirt and stone are picked up, so a later quit
        // must not roll the inventory back to an old saved copy.
        run("join Ann op", "Ann /builder", "Ann /builder", "Ann /staff", "Ann /staff", "pickup Ann DIRT",
                "quit Ann", "join Ann op", "Ann /builder", "quit Ann", "join Ann op", "pickup Ann STONE", "quit Ann",
                "join Ann");
        assertTrue(run("inv Ann").contains("Ann inventory (holding 0): 0 DIRT, 1 STONE\n"));
    }

    @Test
    void quitStopsTheSidebarTasks() {
        // Ann has only the regular sidebar, while Bob also starts the builder one; the tick lets
        // both tasks run once.
        run("join Ann op", "tick", "join Bob op", "Bob /builder", "tick");
        Player ann = server.getPlayer("Ann");
        Player bob = server.getPlayer("Bob");
        run("quit Ann", "quit Bob");
        // The boards are captured after the quit. A task that kept running would set a new board
        // during the following 60 ticks.
        Scoreboard annBoard = ann.getScoreboard();
        Scoreboard bobBoard = bob.getScoreboard();
        run("tick 60");
        assertSame(annBoard, ann.getScoreboard());
        assertSame(bobBoard, bob.getScoreboard());
    }

    @Test
    void sidebarsStopEvenWhenAModeEndsBeforeTheirFirstRun() {
        // Staff mode is turned off in the same tick it began, before its sidebar task ever ran,
        // and the task still leaves no sidebar.
        assertTrue(run("join Ann op", "Ann /staff", "Ann /staff", "tick 60", "board Ann").endsWith("Ann sidebar: none\n"));
        // The shulker box is given after builder mode ended, so it is kept instead of clearing the
        // inventory.
        run("Ann /builder", "Ann /builder", "give Ann SHULKER_BOX");
        assertTrue(run("tick 20", "board Ann", "inv Ann").endsWith("Ann sidebar: none\nAnn inventory (holding 0): 0 SHULKER_BOX\n"));
    }
}
