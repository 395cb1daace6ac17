/*
 * Freezes every player whose name is in the plugin's frozen set by pulling them back on each move
 * attempt and showing a title that tells them to talk to staff.
 */
package me.basics.staffmode.events;

import me.basics.staffmode.Staffmode;
import me.basics.staffmode.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveEvent implements Listener {

	public static Staffmode plugin2;
	Utils utils;
	
	public MoveEvent(Staffmode instance) {
		this.plugin2 = instance;
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		utils = new Utils(plugin2);
		if(plugin2.FrozenPlayer.contains(player.getName())) {
			player.teleport(player);
			// Title timings are in ticks: 20, 100 and 20 give a one-second fade-in, five seconds
			// on screen and a one-second fade-out.
			player.sendTitle(ChatColor.RED + "You Are Frozen", ChatColor.RED + "please talk to staff", 20, 100, 20);
		}
	}
}
