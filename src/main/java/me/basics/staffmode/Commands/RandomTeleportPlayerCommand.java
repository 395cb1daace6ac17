/*
 * Teleports the sending player to another online player, choosing the target by stepping through
 * the online list. Each sender's last used list index is kept in a static map keyed by UUID, so
 * each use moves one position forward and wraps back to the start. When the step lands on the
 * sender, a random pick from the remaining players is used instead. Staff with the notify
 * permission are told before the teleport happens.
 */
package me.basics.staffmode.Commands;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import me.basics.staffmode.Staffmode;
import me.basics.staffmode.utils.JavaUtils;
import me.basics.staffmode.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RandomTeleportPlayerCommand implements CommandExecutor {

    Utils utils;
    private static Player target;
    /**
     * Static, so the stored index for each player is shared by all instances and kept between
     * command calls.
     */
    private static final Map<UUID, Integer> lastRandomTeleport = new HashMap<UUID, Integer>();
    public static Staffmode plugin2;

    public RandomTeleportPlayerCommand(Staffmode instance) {
        plugin2 = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("(!) Console cant do this!");
            return true;
        }
        Player player = (Player) sender;
        if(player.hasPermission("StaffMode.RTP")) {
            if(label.equalsIgnoreCase("RandomTeleportPlayer")) {
                onRandomTeleport(player,1);
            } } else {
            player.sendMessage(plugin2.NoPermission);
        }
        return true;
    }

    public void onRandomTeleport(Player player, int count){
        List<Player> onlinePlayers = JavaUtils.getOnlinePlayers();
        Player currentPlayer = null;
            // A list of one means there is no one else to teleport to.
            if (onlinePlayers.size() == 1) {
                player.sendMessage(plugin2.RedPrefix + "Not enough players online");
            } else {
                for (Player people : Bukkit.getOnlinePlayers()) {
                    if (people.hasPermission("StaffMode.Staff.notify")) {
                        people.sendMessage(plugin2.StaffNotify + player.getName() + " has teleported to a random person!");
                    }
                }
                Random random = new Random();
                UUID uuid = player.getUniqueId();
                // Example with three players online: with no stored value the index starts at 0
                // and steps to 1. Later calls give 2, then 0 because 3 is not below the size, then
                // 1 again. The index points into the current list, so players joining or leaving
                // change which player a given index names.
                int lastIndex = (lastRandomTeleport.get(uuid) == null)
                        ? 0
                        : lastRandomTeleport.get(uuid);
                if ((lastIndex + 1) < onlinePlayers.size()) {
                    lastIndex++;
                } else {
                    lastIndex = 0;
                }

                currentPlayer = onlinePlayers.get(lastIndex);
                lastRandomTeleport.put(uuid, lastIndex);

                // The body runs once. If the cycle lands on the sender, matched by name, a draw
                // among the other players replaces it.
                for (int i = 1; i <= 1; i++) {
                    if (player.getName().equals(currentPlayer.getName())) {
                        // Removing the sender from the list before the random draw keeps the draw
                        // from picking the sender.
                        onlinePlayers.remove(currentPlayer);
                        currentPlayer = onlinePlayers.get(random.nextInt(onlinePlayers.size()));
                        player.sendMessage(plugin2.GreenPrefix + "Teleported to random player!");
                        player.teleport(currentPlayer);
                    }else{
                        player.sendMessage(plugin2.GreenPrefix + "Teleported to random player!");
                        player.teleport(currentPlayer);
                    }
                }
            }
        }


    }
