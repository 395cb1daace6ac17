/*
 * Keeps staff-mode and builder-mode restrictions in force. On respawn it hands back the mode's
 * hotbar items, and while builder mode is on it cancels item drops, mending and clicks on a fixed
 * set of storage and workstation blocks. Item pickups are cancelled for builder, staff-mode and
 * vanished players. Membership is read from the shared collections on the main plugin: staff mode
 * by name, the other lists by Player object.
 */
package me.basics.staffmode.events;

import me.basics.staffmode.ItemManager.ItemManager;
import me.basics.staffmode.Staffmode;
import me.basics.staffmode.utils.Utils;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemMendEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class RespawnEvent implements Listener {

	public static Staffmode plugin2;
	Utils utils;

	public RespawnEvent(Staffmode instance) {
		this.plugin2 = instance;
	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		utils = new Utils(plugin2);
		Player player = e.getPlayer();

		// Only these hotbar slots are written; every other slot keeps whatever the respawned
		// inventory already holds.
		if (plugin2.StaffModeOn.contains(player.getName())) {
			player.getInventory().setItem(4, ItemManager.StaffList);
			player.getInventory().setItem(0, ItemManager.Vanish);
			player.getInventory().setItem(8, ItemManager.RTP);
			player.getInventory().setItem(3, ItemManager.FreezeStick);
		}

		// Both checks run independently, so a player in staff mode and builder mode at once ends
		// up with the wooden axe in slot 0 instead of the vanish item.
		if (plugin2.BuilderMode.contains(player)) {
			player.getInventory().setItem(0, new ItemStack(Material.WOODEN_AXE));
		}
	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		Player player = e.getPlayer();

		if (plugin2.BuilderMode.contains(player)) {
			player.sendMessage(plugin2.RedPrefix + "Builder mode does not allow you to drop items.");
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onMend(PlayerItemMendEvent e) {
		Player player = e.getPlayer();

		if (plugin2.BuilderMode.contains(player)) {
			player.sendMessage(plugin2.RedPrefix + "Builder mode does not allow you to mend items.");
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onpickup(EntityPickupItemEvent e) {
		// Mobs can pick up items too; only players are of interest here
		if (!(e.getEntity() instanceof Player))
			return;
		Player player = (Player) e.getEntity();

		if (plugin2.BuilderMode.contains(player) || plugin2.StaffModeOn.contains(player.getName())
				|| plugin2.invisible_list.contains(player))
			e.setCancelled(true);
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		Block Clickblock = e.getClickedBlock();

		if (plugin2.BuilderMode.contains(player)) {
			// Clicks on air carry no block, so there is nothing to compare.
			if (Clickblock == null)
				return;
			// Only exact matches on this list are blocked; other block kinds, such as the coloured
			// shulker boxes, are separate Material values and pass through.
			if (Clickblock.getType().equals(Material.ENCHANTING_TABLE) || Clickblock.getType().equals(Material.CHEST)
					|| Clickblock.getType().equals(Material.ENDER_CHEST)
					|| Clickblock.getType().equals(Material.CRAFTING_TABLE)
					|| Clickblock.getType().equals(Material.BLAST_FURNACE)
					|| Clickblock.getType().equals(Material.FURNACE) || Clickblock.getType().equals(Material.SMOKER)
					|| Clickblock.getType().equals(Material.SHULKER_BOX) || Clickblock.getType().equals(Material.BARREL)
					|| Clickblock.getType().equals(Material.CARTOGRAPHY_TABLE)
					|| Clickblock.getType().equals(Material.ANVIL)) {
				player.sendMessage(plugin2.RedPrefix + "Builder mode does not allow you to interact with blocks.");
				e.setCancelled(true);
			}
		}
	}

}
