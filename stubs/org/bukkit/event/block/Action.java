// Stand-in for the Bukkit server API (org.bukkit.event.block.Action): the clicks the stand-in server makes.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
