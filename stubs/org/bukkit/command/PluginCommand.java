// Stand-in for the Bukkit server API (org.bukkit.command.PluginCommand): a command that plugin.yml declares,
// handed to the executor that the plug-in sets.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {

    private final Plugin owner;
    private CommandExecutor executor;

    public PluginCommand(String name, Plugin owner) {
        super(name);
        this.owner = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return (executor == null ? (CommandExecutor) owner : executor).onCommand(sender, this, label, args);
    }
}
