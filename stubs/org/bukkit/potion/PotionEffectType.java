// Stand-in for the Bukkit server API (org.bukkit.potion.PotionEffectType): the effects the plug-in gives.
package org.bukkit.potion;

public enum PotionEffectType {
    BLINDNESS, SLOW
}
