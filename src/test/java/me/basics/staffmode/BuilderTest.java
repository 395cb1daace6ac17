/*
 * Drives builder mode through console lines and checks the chat, game mode, inventory and sidebar
 * text they print. The first test toggles the mode on and off, then checks that the saved items
 * and armour come back and that the sidebar task stops. The other two check which held items,
 * actions and blocks the mode refuses.
 */
package me.basics.staffmode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BuilderTest extends ServerTest {

    @Test
    void builderModeGivesCreativeAndAnAxeThenRestores() {
        // Slot 39 is the helmet slot, so the restored armour can be checked. Cat holds only the
        // notify permission and receives the announcements.
        run("join Ann op", "join Cat StaffMode.Staff.notify", "give Ann DIRT 2", "give Ann IRON_HELMET 39");
        // The five ticks give the builder sidebar time to draw before it is read.
        String on = run("Ann /builder", "status Ann", "inv Ann", "tick 5", "board Ann");
        assertTrue(on.contains("[Cat] &b&lStaffNotify &8» &7Ann has entered builder mode."));
        assertTrue(on.contains("[Ann] &a&lStaff &8» &aBuilder mode enabled!"));
        assertTrue(on.contains("Ann status: at 10 64 0 in world, CREATIVE"));
        assertTrue(on.contains("Ann inventory (holding 0): 0 WOODEN_AXE\n"));
        assertTrue(on.contains("Ann sidebar: &b&l Builder \n  13 |  \n  12 |&6&lPlayer:"), "the top spacer keeps its line");
        assertTrue(on.contains("  6 |&eGameMode: &fCreative\n  5 |&eFlying: &fYes"));

        // Twenty ticks pass before the board is read, so a task that was still running would have
        // drawn a sidebar again.
        String off = run("Ann /builder", "status Ann", "inv Ann", "tick 20", "board Ann");
        assertTrue(off.contains("[Cat] &b&lStaffNotify &8» &7Ann has left builder mode."));
        assertTrue(off.contains("[Ann] &a&lStaff &8» &aBuilder mode disabled!"));
        assertTrue(off.contains("Ann status: at 10 64 0 in world, SURVIVAL"));
        assertTrue(off.contains("Ann inventory (holding 0): 2 DIRT, armour IRON_HELMET\n"));
        assertTrue(off.contains("Ann sidebar: none"), "the builder sidebar's task is stopped");
        // Bob holds no permission, so he gets the refusal in the red prefix.
        assertTrue(run("join Bob", "Bob /builder").contains("[Bob] &c&lStaff &8» &cYou do not have permission to do this!"));
    }

    @Test
    void builderModeTakesShulkerBoxesAndHeldLava() {
        // The number after the item is its slot: the bucket goes into slot 1 and the dirt into
        // slot 5, while the axe sits in slot 0.
        run("join Ann op", "Ann /builder", "give Ann DIRT 5", "give Ann LAVA_BUCKET 1", "tick 5");
        assertTrue(run("inv Ann").contains("0 WOODEN_AXE, 1 LAVA_BUCKET, 5 DIRT\n"), "lava not held is kept");
        // Holding slot 1 puts the bucket in hand. After the ticks it is gone, and the dirt in slot
        // 5 stays.
        String lava = run("hold Ann 1", "tick 5", "inv Ann");
        assertTrue(lava.contains("[Ann] &c&lStaff &8» &cBuilder mode does not allow you to hold lava."));
        assertTrue(lava.contains("Ann inventory (holding 1): 0 WOODEN_AXE, 5 DIRT\n"));
        // Receiving a shulker box empties the whole inventory, the axe and the dirt included, not
        // just the box.
        String shulker = run("give Ann MAGENTA_SHULKER_BOX", "tick 5", "inv Ann");
        assertTrue(shulker.contains("[Ann] &c&lStaff &8» &cDon't put shulker boxes into your inventory"));
        assertTrue(shulker.contains("Ann inventory (holding 1): empty"));
    }

    @Test
    void builderModeRefusesDropMendPickupAndContainerBlocks() {
        run("join Ann op");
        // Before builder mode all four actions go through, so the cancellations that follow come
        // from the mode itself.
        assertEquals("done\ndone\ndone\ndone\n", run("drop Ann", "mend Ann", "pickup Ann DIRT", "click Ann CHEST"));
        run("Ann /builder");
        assertEquals("[Ann] &c&lStaff &8» &cBuilder mode does not allow you to drop items.\ncancelled\n", run("drop Ann"));
        assertEquals("[Ann] &c&lStaff &8» &cBuilder mode does not allow you to mend items.\ncancelled\n", run("mend Ann"));
        // A pickup is cancelled without any chat line, unlike a drop or a mend.
        assertEquals("cancelled\n", run("pickup Ann DIRT"));
        // Each listed container or workstation block gets the same refusal; the block name is
        // passed as the failure message.
        for (String block : new String[]{"ENCHANTING_TABLE", "CHEST", "ENDER_CHEST", "CRAFTING_TABLE", "BLAST_FURNACE",
                "FURNACE", "SMOKER", "SHULKER_BOX", "BARREL", "CARTOGRAPHY_TABLE", "ANVIL"}) {
            assertEquals("[Ann] &c&lStaff &8» &cBuilder mode does not allow you to interact with blocks.\ncancelled\n",
                    run("click Ann " + block), block);
        }
        // A click on dirt and a click on no block both still go through.
        assertEquals("done\ndone\n", run("click Ann DIRT", "click Ann"));
    }
}
