// Stand-in for the Bukkit server API (org.bukkit.event.player.PlayerItemMendEvent).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerItemMendEvent extends PlayerEvent {

    public PlayerItemMendEvent(Player player) {
        super(player);
    }
}
