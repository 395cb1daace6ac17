// Stand-in for the Bukkit server API (org.bukkit.inventory.ItemStack): a material, an amount and a meta.
// Two stacks are similar when material and meta match, and equal when the amount matches too.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {

    private final Material type;
    private int amount = 1;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
        return true;
    }

    public boolean isSimilar(ItemStack other) {
        return other != null && other.type == type && other.meta.equals(meta);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemStack && isSimilar((ItemStack) other) && ((ItemStack) other).amount == amount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, meta);
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        copy.amount = amount;
        copy.meta = meta.clone();
        return copy;
    }
}
