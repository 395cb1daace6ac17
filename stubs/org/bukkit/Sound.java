// Stand-in for the Bukkit server API (org.bukkit.Sound): the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
    BLOCK_NOTE_BLOCK_HARP, BLOCK_NOTE_BLOCK_PLING
}
