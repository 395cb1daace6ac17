/*
 * On join, starts the player's regular sidebar; staff-permission holders are added by name to the
 * plugin's staff list and announced with their Vault rank to notify-permission holders. Any player
 * lacking the vanish-see permission then has each currently invisible player hidden from them.
 */
package me.basics.staffmode.events;

import me.basics.staffmode.Staffmode;
import me.basics.staffmode.utils.Utils;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener {

	Utils utils;
	
	public static Staffmode plugin2;
	
	public JoinEvent(Staffmode instance) {
		this.plugin2 = instance;
	}
	
	
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		utils = new Utils(plugin2);
		Player player = event.getPlayer();
		utils.startRegularBoard(player);
		
		// The rank is resolved through PlaceholderAPI before the staff check so that the
		// announcement can include it.
		String Group = PlaceholderAPI.setPlaceholders(player, "%vault_rank%");
		
		if(player.hasPermission("StaffMode.Staff")) {
			plugin2.staff_list.add(player.getName());
			
			for(Player people : Bukkit.getOnlinePlayers()) {
				if(people.hasPermission("StaffMode.Staff.notify")) {
					people.sendMessage(plugin2.StaffNotify + "["+ Group + "] " + player.getName() + " has joined!");
				}
			}
		}
		
		if(!player.hasPermission("StaffMode.Vanish.see")) {
			for(int i = 0; i < plugin2.invisible_list.size(); i++) {
				player.hidePlayer(plugin2, plugin2.invisible_list.get(i));
			}
		}
		
	}
}
