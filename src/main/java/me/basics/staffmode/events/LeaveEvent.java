/*
 * On quit, undoes what the plugin tracks for the player: stops any sidebar task running for their
 * UUID, strips the staff tools, writes back the saved inventory, armour and game mode, and drops
 * them from the builder, vanish and staff lists. Notify-permission holders are told of the
 * departure, tagged with the player's Vault rank. Each saved snapshot is removed from the shared
 * plugin maps as it is applied, so it is used at most once.
 */
package me.basics.staffmode.events;

import me.basics.staffmode.ItemManager.ItemManager;
import me.basics.staffmode.ScoreBoard.BuilderBoard;
import me.basics.staffmode.ScoreBoard.RegularBoardTaskID;
import me.basics.staffmode.ScoreBoard.StaffBoard;
import me.basics.staffmode.Staffmode;
import me.basics.staffmode.utils.Utils;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class LeaveEvent implements Listener {

	Utils utils;

	public static Staffmode plugin2;

	public LeaveEvent(Staffmode instance) {
		this.plugin2 = instance;
	}
	
	@EventHandler
	public void onleave(PlayerQuitEvent e) {
		utils = new Utils(plugin2);
		Player player = e.getPlayer();

		String Group = PlaceholderAPI.setPlaceholders(player, "%vault_rank%");
		StaffBoard board = new StaffBoard(e.getPlayer().getUniqueId());
		// While a staff board task is active for this UUID, the player is also taken out of staff
		// mode by name.
		if (board.hasID()) {
			board.stop();
			plugin2.StaffModeOn.remove(player.getName());
		}
		// The regular and builder sidebars' tasks stop too, as there is nobody left to show them to.
		RegularBoardTaskID board2 = new RegularBoardTaskID(player.getUniqueId());
		if (board2.hasID()) {
			board2.stop();
		}
		BuilderBoard board4 = new BuilderBoard(player.getUniqueId());
		if (board4.hasID()) {
			board4.stop();
		}
		// The name can only still be present here when no staff board was running, and only then
		// are the staff tools taken out of the inventory.
		if (plugin2.StaffModeOn.contains(player.getName())) {
			plugin2.StaffModeOn.remove(player.getName());
			player.getInventory().removeItem(ItemManager.StaffList, ItemManager.Vanish, ItemManager.RTP, ItemManager.FreezeStick);
		}

		// Restore the inventory, armour and game mode saved when a mode was entered
		if (plugin2.inventory.containsKey(player.getUniqueId()))
			player.getInventory().setContents(plugin2.inventory.remove(player.getUniqueId()));

		if (plugin2.ainventory.containsKey(player.getUniqueId()))
			player.getInventory().setArmorContents(plugin2.ainventory.remove(player.getUniqueId()));

		if (plugin2.PlayerGamemode.containsKey(player.getUniqueId()))
			player.setGameMode(plugin2.PlayerGamemode.remove(player.getUniqueId()));

		// The second snapshot maps are applied after the first, so when both hold an entry for the
		// player, this later contents and armour is what remains.
		if (plugin2.inventory2.containsKey(player.getUniqueId()))
			player.getInventory().setContents(plugin2.inventory2.remove(player.getUniqueId()));

		if (plugin2.a2inventory.containsKey(player.getUniqueId()))
			player.getInventory().setArmorContents(plugin2.a2inventory.remove(player.getUniqueId()));

		if (plugin2.BuilderMode.contains(player)) {
			plugin2.BuilderMode.remove(player);
		}

		for (Player people : Bukkit.getOnlinePlayers()) {
			if (people.hasPermission("StaffMode.Staff.notify")) {
				people.sendMessage(plugin2.StaffNotify + "[" + Group + "] " + player.getName() + " has left!");
			}
		}

		if (plugin2.invisible_list.contains(player)) {
			plugin2.invisible_list.remove(player);
		}

		plugin2.staff_list.remove(player.getName());

	}
}
