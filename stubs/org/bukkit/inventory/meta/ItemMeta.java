// Stand-in for the Bukkit server API (org.bukkit.inventory.meta.ItemMeta): an item's display name.
package org.bukkit.inventory.meta;

import java.util.Objects;

/**
 * Holds only a display name; Bukkit's ItemMeta also carries lore, enchantments and more.
 */
public class ItemMeta implements Cloneable {

    private String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) other).displayName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(displayName);
    }
}
