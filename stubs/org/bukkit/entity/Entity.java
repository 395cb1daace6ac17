// Stand-in for the Bukkit server API (org.bukkit.entity.Entity): what stands somewhere in a world.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {

    Location getLocation();
}
