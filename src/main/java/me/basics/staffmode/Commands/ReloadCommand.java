/*
 * Handles /Staffmode reload. It checks the reload permission first, then looks for exactly one
 * argument equal to reload, ignoring case. On a match it sends the configured confirmation and
 * reloads the plugin config, and any other input gets the usage line.
 */
package me.basics.staffmode.Commands;

import java.util.Objects;

import me.basics.staffmode.Staffmode;
import me.basics.staffmode.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ReloadCommand implements CommandExecutor {

    Utils utils;
    public static Staffmode plugin2;

    public ReloadCommand(Staffmode instance){
        plugin2 = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!sender.hasPermission("StaffMode.Reload")){
            sender.sendMessage(plugin2.NoPermission);
            return true;
        }
        if(label.equalsIgnoreCase("Staffmode")){
            utils = new Utils(plugin2);
            if(args.length == 1) {
                if (args[0].equalsIgnoreCase("reload")) {
                    // The message is read before reloadConfig runs, so it comes from the config as
                    // loaded before this reload. If the Reload-Message key is missing,
                    // requireNonNull throws a NullPointerException.
                    sender.sendMessage(plugin2.GreenPrefix + ChatColor.translateAlternateColorCodes('&',
                            Objects.requireNonNull(plugin2.getConfig().getString("Reload-Message"))));
                    plugin2.reloadConfig();
                } else {
                    sender.sendMessage(plugin2.RedPrefix + "/Staffmode Reload");
                }
            }else{
                sender.sendMessage(plugin2.RedPrefix + "/Staffmode Reload");
            }
        }
        return true;
    }

}
