/*
 * Builds the four staff tools once in init. Two listeners then compare the item a player clicks
 * with against those tools using isSimilar, which checks everything except the stack size, so both
 * material and display name must match. Right clicks in air or on a block drive the vanish,
 * staff-list and random-teleport tools. A right click on another player drives the freeze stick.
 * Each job is handed to the existing command code, using the plugin held in plugin2. The
 * constructor and init must both run before any event fires, because the static fields start as
 * null.
 */
package me.basics.staffmode.ItemManager;

import me.basics.staffmode.Commands.FreezeCommand;
import me.basics.staffmode.Commands.RandomTeleportPlayerCommand;
import me.basics.staffmode.Commands.StaffListCommand;
import me.basics.staffmode.Staffmode;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Makes the four staff tools and does each one's job on a right click, through the command that
 * already does it. A holder without that job's permission gets NoPermissionItem instead.
 */
public class ItemManager implements Listener {

    /**
     * Static templates that the staff-mode code can hand out and the listeners compare against;
     * they stay null until init runs.
     */
    public static ItemStack Vanish;
    public static ItemStack FreezeStick;
    public static ItemStack StaffList;
    public static ItemStack RTP;

    public static Staffmode plugin2;

    public ItemManager(Staffmode instance) {
        plugin2 = instance;
    }

    /**
     * Must run before onToolUse or onFreezeStickUse, which call isSimilar on these fields.
     */
    public static void init() {
        Vanish = createItem(Material.LIME_DYE, "&aVanish");
        FreezeStick = createItem(Material.STICK, "&bFreeze Stick");
        StaffList = createItem(Material.BOOK, "&eStaff List");
        RTP = createItem(Material.COMPASS, "&dRandom Teleport");
    }

    /**
     * The & codes in name are turned into section-sign colour codes, so &aVanish shows as the word
     * Vanish in green.
     */
    private static ItemStack createItem(Material material, String name) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        item.setItemMeta(meta);
        return item;
    }

    @EventHandler
    public void onToolUse(PlayerInteractEvent e) {
        // Left clicks and physical actions, such as stepping on a pressure plate, are ignored.
        if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        Player player = e.getPlayer();
        // getItem is null for an empty hand; isSimilar returns false for null, so no branch runs.
        ItemStack item = e.getItem();
        // The permission is checked only after the item matched, so only tool holders ever see the
        // refusal, and at most one branch fires per click.
        if (Vanish.isSimilar(item) && allowed(player, "StaffMode.Vanish.use")) {
            // Vanish goes through the plugin's own onCommand with no arguments, just as typing
            // /Vanish would.
            plugin2.onCommand(player, plugin2.getCommand("Vanish"), "Vanish", new String[0]);
        } else if (StaffList.isSimilar(item) && allowed(player, "StaffMode.Staff.list")) {
            new StaffListCommand(plugin2).onCommand(player, plugin2.getCommand("StaffList"), "StaffList", new String[0]);
        } else if (RTP.isSimilar(item) && allowed(player, "StaffMode.RTP")) {
            // A fresh command object is made on each click, bound to the same plugin.
            new RandomTeleportPlayerCommand(plugin2).onRandomTeleport(player, 1);
        }
    }

    /**
     * A right click on a player fires once for each hand; only the main hand's counts.
     */
    @EventHandler
    public void onFreezeStickUse(PlayerInteractEntityEvent e) {
        // Clicks on entities that are not players are skipped, and the stick is read from the main
        // hand rather than taken from the event.
        Player player = e.getPlayer();
        if (e.getHand() == EquipmentSlot.HAND && e.getRightClicked() instanceof Player
                && FreezeStick.isSimilar(player.getInventory().getItemInMainHand()) && allowed(player, "StaffMode.Freeze")) {
            String target = ((Player) e.getRightClicked()).getName();
            // The clicked player's name becomes the single argument, the same as typing /Freeze
            // with that name.
            new FreezeCommand(plugin2).onCommand(player, plugin2.getCommand("Freeze"), "Freeze", new String[]{target});
        }
    }

    /**
     * When the permission is missing, sends NoPermissionItem and returns false, and the caller
     * then skips the tool's action.
     */
    private boolean allowed(Player player, String permission) {
        if (!player.hasPermission(permission)) {
            player.sendMessage(plugin2.NoPermissionItem);
            return false;
        }
        return true;
    }
}
