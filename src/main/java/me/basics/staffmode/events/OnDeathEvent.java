/*
 * Stores the plugin instance in a static field and declares no event handlers.
 */
package me.basics.staffmode.events;

import me.basics.staffmode.Staffmode;

import org.bukkit.event.Listener;

public class OnDeathEvent implements Listener {
	
	private static Staffmode plugin;

	public OnDeathEvent(Staffmode instance) {
		plugin = instance;
	}
}
