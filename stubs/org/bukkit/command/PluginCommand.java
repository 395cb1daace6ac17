// Stand-in for the Bukkit server API (org.bukkit.command.PluginCommand): a command that plugin.yml declares,
// handed to the executor that the plug-in sets, else to the plug-in itself.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {

    private final Plugin owner;
    private CommandExecutor executor;

    public PluginCommand(Plugin owner) {
        this.owner = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return (executor == null ? (CommandExecutor) owner : executor).onCommand(sender, this, label, args);
    }
}
