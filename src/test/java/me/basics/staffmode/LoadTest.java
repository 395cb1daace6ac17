/*
 * Checks that the plugin loads with all nine commands registered, writes its default config
 * containing Red-Prefix, and announces an op who joins as staff.
 */
package me.basics.staffmode;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class LoadTest extends ServerTest {

    @Test
    void loadsFromPluginYmlWithEveryCommandAndTheDefaultConfig() throws Exception {
        for (String name : new String[]{"Staff", "Freeze", "StaffList", "Kick", "Find", "Builder",
                "RandomTeleportPlayer", "Vanish", "Staffmode"}) {
            // The name is passed as the message, so a missing command is named in the failure.
            assertNotNull(plugin.getCommand(name), name);
        }
        assertTrue(Files.readString(folder.resolve("plugins/Staffmode/config.yml")).contains("Red-Prefix"));
        assertTrue(run("join Ann op").contains("[Ann] &b&lStaffNotify &8» &7[%vault_rank%] Ann has joined!"));
    }
}
