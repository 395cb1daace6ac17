// Stand-in for the Bukkit server API (org.bukkit.inventory.PlayerInventory): 36 storage slots (0 to 8 the
// hotbar) and 4 armour slots, set as 36 to 39. Items are copied in; the held item is handed out live, so
// setting its amount to 0 takes it away, as on a server.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory {

    private final ItemStack[] storage = new ItemStack[36];
    private final ItemStack[] armor = new ItemStack[4];
    private int heldItemSlot;

    public ItemStack[] getContents() {
        return copy(storage);
    }

    public void setContents(ItemStack[] items) {
        fill(storage, items);
    }

    public ItemStack[] getArmorContents() {
        return copy(armor);
    }

    public void setArmorContents(ItemStack[] items) {
        fill(armor, items);
    }

    public ItemStack getItem(int slot) {
        ItemStack item = slot < storage.length ? storage[slot] : armor[slot - storage.length];
        return isEmpty(item) ? null : item;
    }

    public void setItem(int slot, ItemStack item) {
        ItemStack copy = isEmpty(item) ? null : item.clone();
        if (slot < storage.length) {
            storage[slot] = copy;
        } else {
            armor[slot - storage.length] = copy;
        }
    }

    /** Puts each item in the first empty storage slot. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            for (int slot = 0; slot < storage.length; slot++) {
                if (isEmpty(storage[slot])) {
                    storage[slot] = item.clone();
                    break;
                }
            }
        }
    }

    /** Takes away as many of each item as its amount, from the storage stacks similar to it. */
    public void removeItem(ItemStack... items) {
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (int slot = 0; slot < storage.length && left > 0; slot++) {
                if (!isEmpty(storage[slot]) && storage[slot].isSimilar(item)) {
                    int taken = Math.min(left, storage[slot].getAmount());
                    storage[slot].setAmount(storage[slot].getAmount() - taken);
                    left -= taken;
                }
            }
        }
    }

    public boolean contains(Material material) {
        return Arrays.stream(storage).anyMatch(item -> !isEmpty(item) && item.getType() == material);
    }

    public void clear() {
        Arrays.fill(storage, null);
        Arrays.fill(armor, null);
    }

    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldItemSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }

    private static boolean isEmpty(ItemStack item) {
        return item == null || item.getType() == Material.AIR || item.getAmount() <= 0;
    }

    private static ItemStack[] copy(ItemStack[] slots) {
        return Arrays.stream(slots).map(item -> isEmpty(item) ? null : item.clone()).toArray(ItemStack[]::new);
    }

    private static void fill(ItemStack[] slots, ItemStack[] items) {
        Arrays.fill(slots, null);
        for (int slot = 0; slot < Math.min(slots.length, items.length); slot++) {
            slots[slot] = isEmpty(items[slot]) ? null : items[slot].clone();
        }
    }
}
