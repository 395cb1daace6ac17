/*
 * Kicks a named online player with a reason and tells staff. Only a Player sender is handled, and
 * any other sender gets no reply. The target is kicked first. Then every online holder of the
 * notify permission, and the sender, receive messages naming the target and the reason.
 */
package me.basics.staffmode.Commands;

import me.basics.staffmode.Staffmode;
import me.basics.staffmode.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KickCommand implements CommandExecutor {

    Utils utils;
    public static Staffmode plugin2;

    public KickCommand(Staffmode instance) {
        plugin2 = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            Player player = (Player) sender;
            if(player.hasPermission("StaffMode.Kick")) {
                    if(label.equalsIgnoreCase("kick")){
                        // Exactly two arguments are required, so the reason is a single word:
                        // /kick Steve griefing works, while /kick Steve bad words gets the usage
                        // line.
                        if(args.length == 2){
                            // A name that matches no online player yields null here, which leads
                            // to the not-found message.
                            Player target = Bukkit.getServer().getPlayer(args[0]);
                            if(target == null){
                                player.sendMessage(plugin2.RedPrefix + "Player not found!");
                            } else {
                                // The reason is taken straight from args[1] and reused in the kick
                                // screen, the staff notice and the sender's confirmation.
                                target.kickPlayer(ChatColor.RED + "" + ChatColor.BOLD + "You have been kicked! Reason: " + args[1]);
                                for(Player people : Bukkit.getOnlinePlayers()){
                                    if(people.hasPermission("StaffMode.Staff.notify")){
                                        people.sendMessage(plugin2.StaffNotify + target.getName() + " has been kicked by " + player.getName() + ". Reason: " + args[1]);
                                    }
                                }
                                player.sendMessage(plugin2.GreenPrefix + "You have kicked " + target.getName() + " for: " + args[1]);
                            }
                        } else {
                            player.sendMessage(plugin2.RedPrefix + "/Kick <Player> <Reason>");
                        }
                    }
            } else {
                player.sendMessage(plugin2.NoPermission);
            }
        }
        return true;
    }
}
