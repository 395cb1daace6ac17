/*
 * Answers a request for where a named player is. Only a player sender with StaffMode.Find and
 * exactly one argument gets the position line; a bad argument count, an unknown name or a missing
 * permission each get their own line. All prefixes and refusal texts come from the plugin held in
 * plugin2.
 */
package me.basics.staffmode.Commands;

import me.basics.staffmode.Staffmode;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Tells the sender the world and block coordinates of an online player. Only player senders are
 * handled; any other sender gets no reply.
 */
public class FindCommand implements CommandExecutor {

    /**
     * Static, so each new FindCommand replaces the instance that every FindCommand reads its
     * message texts from.
     */
    public static Staffmode plugin2;

    public FindCommand(Staffmode instance) {
        plugin2 = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders skip every branch and reach the final return
        // without a message.
        if(sender instanceof Player){
            Player player = (Player) sender;
            if(player.hasPermission("StaffMode.Find")) {
                // No argument, or two or more, gets the usage line instead of a lookup.
                if(args.length == 1){
                    // getPlayer searches only online players, so null covers both an unknown name
                    // and a player who is offline.
                    Player target = Bukkit.getServer().getPlayer(args[0]);
                    if(target == null){
                        player.sendMessage(plugin2.RedPrefix + "Player not found!");
                    } else {
                        // Block coordinates are the floor of the exact position, so x 3.7 prints
                        // as 3 and z -8.2 prints as -9.
                        Location location = target.getLocation();
                        player.sendMessage(plugin2.GreenPrefix + target.getName() + " is in " + location.getWorld().getName()
                                + " at " + location.getBlockX() + ", " + location.getBlockY() + ", " + location.getBlockZ());
                    }
                } else {
                    player.sendMessage(plugin2.RedPrefix + "/Find <Player>");
                }
            } else {
                player.sendMessage(plugin2.NoPermission);
            }
        }
        // Returning true on every path, including the silent one, stops Bukkit from printing the
        // command's usage text.
        return true;
    }
}
