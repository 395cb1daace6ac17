// Stand-in for the Bukkit server API (org.bukkit.command.Command): what the plug-in's executors are handed.
package org.bukkit.command;

public class Command {
}
