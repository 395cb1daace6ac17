/*
 * Sends a player who has the list permission the entries of the plugin's staff_list on one line,
 * or a fixed line when the list is empty. A sender that is not a player gets no reply.
 */
package me.basics.staffmode.Commands;

import me.basics.staffmode.Staffmode;
import me.basics.staffmode.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StaffListCommand implements CommandExecutor {

    Utils utils;
    public static Staffmode plugin2;

    public StaffListCommand(Staffmode instance){
        plugin2 = instance;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            Player player = (Player) sender;
            if(player.hasPermission("StaffMode.Staff.list")) {
                if(label.equalsIgnoreCase("StaffList")) {
                    utils = new Utils(plugin2);
                    if (plugin2.staff_list.size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        // A comma and space follow every entry except the last: entries A, B and C
                        // build "A, B, C", and a single entry A gives just "A".
                        for (int i = 0; i < plugin2.staff_list.size(); i++) {
                            // append uses each entry's string form, so whatever staff_list stores
                            // is shown as its text form.
                            builder.append(plugin2.staff_list.get(i));
                            if (i < plugin2.staff_list.size() - 1)
                                builder.append(", ");
                        }
                        player.sendMessage(plugin2.GreenPrefix + "Online Staff: " + ChatColor.GRAY + builder.toString());
                    } else {
                        player.sendMessage(plugin2.GreenPrefix + "Online Staff: No staff online");
                    }
                }
            } else {
                player.sendMessage(plugin2.NoPermission);
            }
        }
        return true;
    }
}
