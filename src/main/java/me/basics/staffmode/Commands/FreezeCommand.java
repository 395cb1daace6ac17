/*
 * Lets staff freeze or unfreeze a named online player with one command. The plugin's FrozenPlayer
 * collection, checked by player name, decides the direction: a name not in it is frozen through
 * addFreeze, and a name already in it is unfrozen through removeFreeze. Before each change, every
 * online player with the notify permission is told who acted on whom. Then the target and the
 * sender each get a message. Console can run it too, since only a permission is checked.
 */
package me.basics.staffmode.Commands;

import me.basics.staffmode.Staffmode;
import me.basics.staffmode.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FreezeCommand implements CommandExecutor {

    private static Player target;
    Utils utils;
    public static Staffmode plugin2;

    public FreezeCommand(Staffmode instance) {
        plugin2 = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender.hasPermission("StaffMode.Freeze")) {
                if (label.equalsIgnoreCase("Freeze")) {
                    utils = new Utils(plugin2);
                    // Only the first argument is used and extra words are ignored, so /freeze
                    // Steve now freezes Steve.
                    if (args.length > 0) {
                        target = Bukkit.getPlayer(args[0]);
                        if (target != null) {
                            // Membership is checked by name, the same test Frozen uses below, so
                            // running the command twice on the same player undoes the first run.
                            if (!plugin2.FrozenPlayer.contains(target.getName())) {
                                for (Player people : Bukkit.getOnlinePlayers()) {
                                    if (people.hasPermission("StaffMode.Staff.notify")) {
                                        people.sendMessage(
                                                plugin2.StaffNotify + target.getName() + " has been frozen by " + sender.getName()
                                        );
                                    }
                                }
                                plugin2.addFreeze(target);
                                target.sendMessage(plugin2.RedPrefix + "You have been frozen!");
                                sender.sendMessage(plugin2.RedPrefix + "You have frozen: " + target.getName());
                            } else {
                                for (Player people : Bukkit.getOnlinePlayers()) {
                                    if (people.hasPermission("StaffMode.Staff.notify")) {
                                        people.sendMessage(
                                                plugin2.StaffNotify + target.getName() + " has been unfrozen by " + sender.getName()
                                        );
                                    }
                                }
                                plugin2.removeFreeze(target);
                                target.sendMessage(plugin2.GreenPrefix + "You are no longer frozen!");
                                sender.sendMessage(plugin2.GreenPrefix + "You have unfrozen: " + target.getName());
                            }
                        } else {
                            sender.sendMessage(plugin2.RedPrefix + "Player not found!");
                        }
                    } else {
                        sender.sendMessage(plugin2.RedPrefix + "/freeze <player>");
                    }
                }
        } else {
            sender.sendMessage(plugin2.NoPermission);
        }
        // Returning true in every branch keeps Bukkit from printing the usage text from
        // plugin.yml. The command sends its own usage line instead.
        return true;
    }

    /**
     * Reports whether the player's name is in the plugin's frozen collection, the same test
     * onCommand uses to choose freeze or unfreeze.
     */
    public boolean Frozen(Player player) {
        return plugin2.FrozenPlayer.contains(player.getName());
    }

}
