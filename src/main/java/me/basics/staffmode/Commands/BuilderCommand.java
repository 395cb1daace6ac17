/*
 * Toggles builder mode for the player who runs the command. onCommand checks the permission and
 * the label, then asks BuilderMode whether the player is already in the plugin's builder
 * collection. It calls the plugin's on or off method to match.
 */
package me.basics.staffmode.Commands;

import me.basics.staffmode.Staffmode;
import me.basics.staffmode.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class BuilderCommand implements CommandExecutor, Listener {

    Utils utils;
    /**
     * Static, so every instance reads the plugin passed to the most recently built instance.
     */
    private static Staffmode staffmode;

    public BuilderCommand(Staffmode instance){
        staffmode = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)){
            sender.sendMessage("(!) Console cant do this!");
            return true;
        }
        Player player = (Player) sender;
        if(player.hasPermission("BuilderMode.use")) {
            if (label.equalsIgnoreCase("Builder")) {
                // Any argument at all makes the command do nothing.
                if(args.length == 0) {
                    utils = new Utils(staffmode);
                    if(!BuilderMode(player)){
                        staffmode.BuilderModeOn(player);
                    }else{
                        staffmode.BuilderModeOff(player);
                    }
                }
            }
        }else{
            player.sendMessage(staffmode.NoPermission);
        }
        return true;
    }

    /**
     * Unlike the staff and freeze checks, which look up names, this looks up the Player object
     * itself in the plugin's BuilderMode collection.
     */
    public boolean BuilderMode(Player player){
        utils = new Utils(staffmode);
        return staffmode.BuilderMode.contains(player);
    }
}
