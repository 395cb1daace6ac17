/*
 * Runs each single-purpose command from console lines and checks the chat it produces: vanish,
 * freeze, staff list, kick, find, random teleport and config reload. Where a command has them, a
 * test also checks the usage line, the reply to an unknown name and the refusal to a player
 * without permission.
 */
package me.basics.staffmode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class PlayerCommandsTest extends ServerTest {

    /**
     * The refusal text shared by the permission checks below, without the bracketed receiver name.
     */
    private static final String NO_PERMISSION = "&c&lStaff &8» &cYou do not have permission to do this!";

    @Test
    void vanishHidesFromThoseWhoMayNotSeeAndBack() {
        // Cat may see vanished players and gets notices, while Bob may do neither, which splits
        // who loses sight of Ann.
        run("join Ann op", "join Bob", "join Cat StaffMode.Vanish.see StaffMode.Staff.notify");
        String on = run("Ann /vanish");
        assertTrue(on.contains("[Ann] &a&lStaff &8» &aYou are now vanished!"));
        assertTrue(on.contains("[Bob] &e[-] Ann\n"));
        assertTrue(on.contains("[Cat] &b&lStaffNotify &8» &7Ann has vanished."));
        assertTrue(on.contains("[Ann] sound: BLOCK_NOTE_BLOCK_HARP pitch 2.0"));
        assertTrue(on.contains("[Bob] no longer sees Ann"));
        // Cat keeps seeing Ann because she holds StaffMode.Vanish.see.
        assertFalse(on.contains("[Cat] no longer sees"));
        assertTrue(run("join Dan", "status Dan").contains("cannot see: Ann"), "a newcomer does not see her");
        String off = run("Ann /vanish");
        assertTrue(off.contains("[Ann] &a&lStaff &8» &aYou are no longer vanished!"));
        assertTrue(off.contains("[Bob] &e[+] Ann\n"));
        assertTrue(off.contains("[Bob] sees Ann again"));
        // Dan, who joined while Ann was vanished, is also shown her again.
        assertTrue(off.contains("[Dan] sees Ann again"));
        assertTrue(run("Bob /vanish").contains("[Bob] " + NO_PERMISSION));
    }

    @Test
    void freezeHoldsAFrozenPlayerUntilUnfrozen() {
        run("join Ann op", "join Bob", "join Cat StaffMode.Staff.notify");
        String frozen = run("Ann /Freeze Bob", "status Bob");
        assertTrue(frozen.contains("[Cat] &b&lStaffNotify &8» &7Bob has been frozen by Ann"));
        assertTrue(frozen.contains("[Bob] &c&lStaff &8» &cYou have been frozen!"));
        assertTrue(frozen.contains("[Ann] &c&lStaff &8» &cYou have frozen: Bob"));
        // Both effects are at level 128 for the largest int tick count, so they do not run out on
        // their own.
        assertTrue(frozen.contains("effects: BLINDNESS 128 for 2147483647 ticks, SLOW 128 for 2147483647 ticks"));
        // Bob tries to walk from his join spot at 20 to 25 and is sent back to 20, with a title
        // telling him why.
        String held = run("move Bob 25 64 0", "status Bob");
        assertTrue(held.contains("[Bob] teleported to 20 64 0\n[Bob] title: &cYou Are Frozen / &cplease talk to staff"));
        assertTrue(held.contains("Bob status: at 20 64 0"));
        // After the unfreeze the same move stands and both effects are gone.
        String unfrozen = run("Ann /freeze Bob", "move Bob 25 64 0", "status Bob");
        assertTrue(unfrozen.contains("[Cat] &b&lStaffNotify &8» &7Bob has been unfrozen by Ann"));
        assertTrue(unfrozen.contains("[Ann] &a&lStaff &8» &aYou have unfrozen: Bob"));
        assertTrue(unfrozen.contains("Bob status: at 25 64 0 in world, SURVIVAL, effects: none"));
        // Lower-case /freeze reaches the same command, because Bukkit matches command names
        // without regard to case.
        assertTrue(run("Ann /freeze").contains("[Ann] &c&lStaff &8» &c/freeze <player>"));
        assertTrue(run("Ann /freeze Zed").contains("[Ann] &c&lStaff &8» &cPlayer not found!"));
        assertTrue(run("Bob /freeze Ann").contains("[Bob] " + NO_PERMISSION));
        // Console can freeze too, and the notice names it CONSOLE.
        String fromConsole = run("console /freeze Bob", "status Bob");
        assertTrue(fromConsole.contains("[console] &c&lStaff &8» &cYou have frozen: Bob"));
        assertTrue(fromConsole.contains("[Cat] &b&lStaffNotify &8» &7Bob has been frozen by CONSOLE"));
        assertTrue(fromConsole.contains("effects: BLINDNESS"));
    }

    @Test
    void staffListShowsTheStaffOnline() {
        run("join Bob StaffMode.Staff.list");
        // With no staff online the list says so instead of coming out empty.
        assertTrue(run("Bob /stafflist").contains("[Bob] &a&lStaff &8» &aOnline Staff: No staff online"));
        run("join Ann op", "join Cat StaffMode.Staff");
        // Names are joined by a comma and a space; Ann counts through op and Cat through
        // StaffMode.Staff.
        assertTrue(run("Bob /StaffList").contains("[Bob] &a&lStaff &8» &aOnline Staff: &7Ann, Cat"));
        // StaffMode.Staff puts Cat on the list but does not let her read it.
        assertTrue(run("Cat /stafflist").contains("[Cat] " + NO_PERMISSION));
    }

    @Test
    void kickTellsTheStaffAndTakesExactlyTwoArguments() {
        run("join Ann op", "join Bob", "join Cat StaffMode.Staff.notify");
        // The second argument is the reason, and the status line shows that Bob was disconnected.
        String kicked = run("Ann /kick Bob spam", "status Bob");
        assertTrue(kicked.contains("[Bob] kicked: &c&lYou have been kicked! Reason: spam"));
        assertTrue(kicked.contains("[Cat] &b&lStaffNotify &8» &7Bob has been kicked by Ann. Reason: spam"));
        assertTrue(kicked.contains("[Ann] &a&lStaff &8» &aYou have kicked Bob for: spam"));
        assertTrue(kicked.contains("Bob is not online"));
        // One argument gets the usage line, and so do more than two, so a reason of several words
        // is refused.
        assertTrue(run("Ann /kick Cat").contains("&c/Kick <Player> <Reason>"));
        assertTrue(run("Ann /kick Cat too much spam").contains("&c/Kick <Player> <Reason>"));
        assertTrue(run("Ann /kick Zed spam").contains("&cPlayer not found!"));
        assertTrue(run("Cat /kick Ann spam").contains("[Cat] " + NO_PERMISSION));
    }

    @Test
    void findTellsWhereAPlayerIs() {
        // Bob moves to a negative z so that the sign of the printed block coordinate is checked.
        run("join Ann op", "join Bob", "move Bob 3 70 -8");
        // assertEquals shows that find sends exactly this one line and nothing else.
        assertEquals("[Ann] &a&lStaff &8» &aBob is in world at 3, 70, -8\n", run("Ann /find Bob"));
        assertTrue(run("Ann /find").contains("[Ann] &c&lStaff &8» &c/Find <Player>"));
        assertTrue(run("Ann /find Zed").contains("[Ann] &c&lStaff &8» &cPlayer not found!"));
        assertTrue(run("Bob /find Ann").contains("[Bob] " + NO_PERMISSION));
    }

    @Test
    void randomTeleportVisitsTheOthersInTurnAndNeverTheSender() {
        run("join Ann op");
        // Alone on the server, Ann has nobody else to visit.
        assertTrue(run("Ann /RandomTeleportPlayer").contains("[Ann] &c&lStaff &8» &cNot enough players online"));
        run("join Bob", "join Cat");
        // Bob joined at 20 64 0 and Cat at 30 64 0, and the first two runs visit them in that
        // order.
        assertTrue(run("Ann /randomteleportplayer").contains("[Ann] teleported to 20 64 0"));
        assertTrue(run("Ann /randomteleportplayer").contains("[Ann] teleported to 30 64 0"));
        run("quit Cat");
        // With Cat gone, twenty runs from the spawn point all land on Bob and never on Ann
        // herself.
        for (int turn = 0; turn < 20; turn++) {
            String visit = run("move Ann 0 64 0", "Ann /randomteleportplayer");
            assertTrue(visit.contains("[Ann] &a&lStaff &8» &aTeleported to random player!"));
            // The printed text is passed as the message so that a failure shows it.
            assertTrue(visit.contains("[Ann] teleported to 20 64 0"), visit);
        }
        assertTrue(run("Bob /randomteleportplayer").contains("[Bob] " + NO_PERMISSION));
    }

    @Test
    void reloadReadsTheEditedConfig() throws Exception {
        run("join Ann op", "join Bob");
        Path config = folder.resolve("plugins/Staffmode/config.yml");
        // The edit changes a message only on disk; the plugin shows it only after a reload.
        Files.writeString(config, Files.readString(config).replace("You are now vanished!", "Gone!"));
        assertTrue(run("Ann /staffmode Reload").contains("[Ann] &a&lStaff &8» &aThe config has been reloaded!"));
        assertTrue(run("Ann /vanish").contains("[Ann] &a&lStaff &8» &aGone!"));
        // Staffmode with no argument, or with a word other than reload, gets the usage line.
        assertTrue(run("Ann /staffmode").contains("[Ann] &c&lStaff &8» &c/Staffmode Reload"));
        assertTrue(run("Ann /staffmode restart").contains("&c/Staffmode Reload"));
        assertTrue(run("Bob /staffmode reload").contains("[Bob] " + NO_PERMISSION));
        Files.writeString(config, Files.readString(config).replace("Gone!", "Away!"));
        // Console may reload, and the lower-case argument is accepted.
        assertTrue(run("console /staffmode reload").contains("[console] &a&lStaff &8» &aThe config has been reloaded!"));
        // The first vanish turns Ann visible again and the second vanishes her, so the second line
        // carries the reloaded Away! text.
        assertTrue(run("Ann /vanish", "Ann /vanish").contains("[Ann] &a&lStaff &8» &aAway!"));
    }
}
