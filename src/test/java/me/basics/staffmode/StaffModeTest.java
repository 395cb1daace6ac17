/*
 * Checks staff mode from console lines: the saved inventory and armour, the tools in slots 0, 3, 4
 * and 8, the staff sidebar, and the restore on leaving. It also checks that staff and builder mode
 * exclude each other and that toggling another player needs its own permission. Further tests
 * cover respawn giving back the mode's items, the actions the mode and vanish cancel, and each
 * tool running its command only with that command's permission.
 */
package me.basics.staffmode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StaffModeTest extends ServerTest {

    /**
     * Each entry gives the slot, the material, then the display name with its & colour codes.
     */
    private static final String TOOLS = "0 LIME_DYE \"&aVanish\", 3 STICK \"&bFreeze Stick\", "
            + "4 BOOK \"&eStaff List\", 8 COMPASS \"&dRandom Teleport\"";

    @Test
    void staffModeSavesTheInventoryGivesToolsAndARunningSidebarThenRestores() {
        run("join Ann op", "join Cat StaffMode.Staff.notify", "give Ann DIRT 1", "give Ann IRON_HELMET 39");
        // Twenty ticks let the staff sidebar draw before it is read.
        String on = run("Ann /staff", "inv Ann", "tick 20", "board Ann");
        assertTrue(on.contains("[Cat] &b&lStaffNotify &8» &7Ann has entered staff mode."));
        assertTrue(on.contains("[Ann] &a&lStaff &8» &aStaff mode enabled!"));
        assertTrue(on.contains("[Ann] sound: BLOCK_NOTE_BLOCK_PLING pitch 1.0"));
        assertTrue(on.contains("Ann inventory (holding 0): " + TOOLS + "\n"));
        assertTrue(on.contains("Ann sidebar: &b&l Staff "));
        assertTrue(on.contains("  11 |  \n"), "the top spacer keeps its own line");
        assertTrue(on.contains("  6 |      \n"));

        String off = run("Ann /staff", "inv Ann", "tick 20", "board Ann");
        assertTrue(off.contains("[Cat] &b&lStaffNotify &8» &7Ann has left staff mode."));
        assertTrue(off.contains("[Ann] &a&lStaff &8» &aStaff mode disabled!"));
        assertTrue(off.contains("Ann inventory (holding 0): 1 DIRT, armour IRON_HELMET\n"));
        assertTrue(off.contains("Ann sidebar: none"), "the staff sidebar's task is stopped");
    }

    @Test
    void staffAndBuilderModeRefuseEachOther() {
        run("join Ann op");
        // Builder mode is on when /staff is tried, so staff mode is refused.
        assertTrue(run("Ann /builder", "Ann /staff").contains("You can not enter staff mode while in builder mode!"));
        // The first /builder here turns builder mode off, /staff turns staff mode on, and the last
        // /builder is refused.
        assertTrue(run("Ann /builder", "Ann /staff", "Ann /builder")
                .contains("You can not enter builder mode while in staff mode!"));
        // Ann is still in survival, since builder mode ended and the last attempt was refused.
        assertTrue(run("status Ann").contains("SURVIVAL"));
    }

    @Test
    void staffModeForAnotherPlayerNeedsItsOwnPermission() {
        // Ann is op, Bob holds only StaffMode.use, and Cat holds nothing.
        run("join Ann op", "join Bob StaffMode.use", "join Cat");
        // Naming Bob toggles his mode, and the tools go into Bob's inventory, not Ann's.
        assertTrue(run("Ann /staff Bob", "inv Bob").contains("Enabled staff mode for: Bob\nBob inventory (holding 0): " + TOOLS));
        assertTrue(run("Ann /staff Bob").contains("Disabled staff mode for: Bob"));
        assertTrue(run("Ann /staff Zed").contains("[Ann] &c&lStaff &8» &cPlayer not found!"));
        // StaffMode.use is not enough to toggle another player.
        assertTrue(run("Bob /staff Ann").contains("[Bob] &c&lStaff &8» &cYou do not have permission to do this!"));
        assertTrue(run("Cat /staff").contains("[Cat] &c&lStaff &8» &cYou do not have permission to do this!"));
        // Console is refused with a plain message that has no coloured prefix.
        assertTrue(run("console /staff").contains("[console] (!) Console cant do this!"));
    }

    @Test
    void respawnGivesTheToolsOrTheAxeBack() {
        // Dirt overwrites slots 0 and 8, and respawn puts back the full tool set.
        run("join Ann op", "Ann /staff", "give Ann DIRT 0", "give Ann DIRT 8");
        assertTrue(run("respawn Ann", "inv Ann").contains("Ann inventory (holding 0): " + TOOLS + "\n"));
        // Staff mode off, builder mode on, then dirt over the axe in slot 0; respawn brings the
        // axe back on its own.
        run("Ann /staff", "Ann /builder", "give Ann DIRT 0");
        assertTrue(run("respawn Ann", "inv Ann").contains("Ann inventory (holding 0): 0 WOODEN_AXE\n"));
    }

    @Test
    void staffModeAndVanishForbidSwapDropAndPickup() {
        run("join Ann op", "join Bob op");
        // Outside any mode all three actions go through.
        assertEquals("done\ndone\ndone\n", run("swap Ann", "drop Ann", "pickup Ann DIRT"));
        // replaceAll removes every chat line that starts with a bracket, leaving only the three
        // outcomes.
        assertEquals("cancelled\ncancelled\ncancelled\n", run("Ann /staff", "swap Ann", "drop Ann", "pickup Ann DIRT")
                .replaceAll("(?m)^\\[.*\n", ""));
        // The cancelled drop left the tools where they were.
        assertTrue(run("inv Ann").contains(TOOLS + "\n"));
        // Bob is vanished but not in staff mode, and his pickups are still cancelled.
        run("Bob /vanish");
        assertEquals("cancelled\n", run("pickup Bob DIRT"));
    }

    @Test
    void toolsDoTheirJobOnARightClick() {
        // StaffMode.Staff puts Ann on the list that the book shows.
        run("join Ann op StaffMode.Staff", "join Bob", "Ann /staff");
        // Slot 0 is held from the start, so a click in air uses the vanish dye.
        String vanish = run("click Ann");
        assertTrue(vanish.contains("[Ann] &a&lStaff &8» &aYou are now vanished!"));
        assertTrue(vanish.contains("[Bob] no longer sees Ann"));
        // Slot 4 holds the book; a right click on a block counts as well as one in air.
        assertTrue(run("hold Ann 4", "click Ann DIRT").contains("[Ann] &a&lStaff &8» &aOnline Staff: &7Ann"));
        assertTrue(run("hold Ann 8", "click Ann").contains("[Ann] teleported to 20 64 0"));
        // Slot 3 holds the stick. Clicking Bob freezes him, and the next click unfreezes him.
        assertTrue(run("hold Ann 3", "clickplayer Ann Bob").contains("[Bob] &c&lStaff &8» &cYou have been frozen!"));
        assertTrue(run("clickplayer Ann Bob").contains("[Bob] &a&lStaff &8» &aYou are no longer frozen!"));
        // Slot 1 is empty, so clicking Bob with it sends nothing about freezing.
        assertFalse(run("hold Ann 1", "clickplayer Ann Bob").contains("frozen"));
    }

    @Test
    void aToolWithoutItsPermissionIsRefused() {
        // StaffMode.use is enough for /staff but grants none of the tools' own permissions.
        run("join Ann StaffMode.use", "join Bob", "Ann /staff");
        // Each use is a set of console lines joined by newlines and split again before running.
        for (String use : new String[]{"click Ann", "hold Ann 4\nclick Ann", "hold Ann 8\nclick Ann",
                "hold Ann 3\nclickplayer Ann Bob"}) {
            // Each tool sends the item refusal, and the click itself goes through uncancelled.
            assertEquals("[Ann] &c&lStaff &8» &cYou do not have permission to use this item!\ndone\n",
                    run(use.split("\n")), use);
        }
    }
}
