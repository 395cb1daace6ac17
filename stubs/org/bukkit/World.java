// Stand-in for the Bukkit server API (org.bukkit.World): a named world, nothing more.
package org.bukkit;

public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
