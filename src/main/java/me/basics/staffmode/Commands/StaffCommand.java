/*
 * Toggles staff mode for the sender or, with an extra permission, for a named player. Both paths
 * ask isStaffMode whether the player's name is in the plugin's StaffModeOn collection, then call
 * StaffOn or StaffOff to make the switch. Only players may run it.
 */
package me.basics.staffmode.Commands;

import me.basics.staffmode.Staffmode;
import me.basics.staffmode.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class StaffCommand implements CommandExecutor, Listener {

    Utils utils;
    private static Staffmode staffmode;

    public StaffCommand(Staffmode instance){
        staffmode = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)){
            sender.sendMessage("(!) Console cant do this!");
            return true;
        }
        Player player = (Player) sender;
        if(player.hasPermission("StaffMode.use")) {
            if (label.equalsIgnoreCase("Staff")) {
            // With no arguments the sender toggles their own mode, and no confirmation is sent
            // from here.
            if(args.length == 0) {
                utils = new Utils(staffmode);
                if(!isStaffMode(player)){
                    staffmode.StaffOn(player);
                }else{
                    staffmode.StaffOff(player);
                }
            }
            }
            // This branch sits outside the label check, so it runs for any label sent to this
            // executor once the base permission passes. A name that matches no online player gets
            // the not-found message.
            if (args.length == 1) {
                if (player.hasPermission("StaffMode.use.others")) {
                    Player target = Bukkit.getServer().getPlayer(args[0]);
                    if(target == null){
                        player.sendMessage(staffmode.RedPrefix + "Player not found!");
                    }else{
                        if(!isStaffMode(target)){
                            staffmode.StaffOn(target);
                            player.sendMessage(staffmode.GreenPrefix + "Enabled staff mode for: "+target.getName());
                        }else{
                            staffmode.StaffOff(target);
                            player.sendMessage(staffmode.GreenPrefix + "Disabled staff mode for: "+target.getName());
                        }
                    }
                }else{
                    player.sendMessage(staffmode.NoPermission);
                }
            }
        }else{
            player.sendMessage(staffmode.NoPermission);
        }
        return true;
    }

    /**
     * Checks by name, so the same test works for the sender and for a target looked up by name.
     */
    public boolean isStaffMode(Player player){
        utils = new Utils(staffmode);
        return staffmode.StaffModeOn.contains(player.getName());
    }



}
