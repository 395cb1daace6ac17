// The stand-in server's console (not part of the server API): loads the plug-in on a stand-in Server in
// the working directory, then acts out one console line at a time from standard input, as
// ../shared/jobs.md lists them, and disables the plug-in at the end of the input.
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemMendEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;

public class Console {

    private final Server server;

    public Console(Server server) {
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        JavaPlugin plugin = server.loadPlugin();
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            console.run(line);
        }
        plugin.onDisable();
    }

    public void run(String line) {
        String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
        if (words[0].isEmpty()) {
            return;
        }
        try {
            act(words);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            server.print("? " + line.trim() + ": " + e.getMessage());
        }
    }

    private void act(String[] words) {
        if (words.length > 1 && words[1].startsWith("/")) {
            CommandSender sender = words[0].equals("console") ? server.getConsoleSender() : player(words[0]);
            server.dispatch(sender, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
            return;
        }
        switch (words[0]) {
            case "join" -> {
                List<String> permissions = new ArrayList<>(Arrays.asList(words).subList(2, words.length));
                server.join(words[1], permissions.remove("op"), permissions);
                server.print("done");
            }
            case "quit" -> {
                server.quit(player(words[1]));
                server.print("done");
            }
            case "move" -> move(player(words[1]), words);
            case "respawn" -> fire(new PlayerRespawnEvent(player(words[1])));
            case "give" -> give(player(words[1]).getInventory(), words);
            case "hold" -> player(words[1]).getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
            case "drop" -> drop(player(words[1]));
            case "swap" -> fire(new PlayerSwapHandItemsEvent(player(words[1])));
            case "mend" -> fire(new PlayerItemMendEvent(player(words[1])));
            case "pickup" -> pickup(player(words[1]), new ItemStack(Material.valueOf(words[2])));
            case "click" -> click(player(words[1]), words);
            case "clickplayer" -> fire(new PlayerInteractEntityEvent(player(words[1]), player(words[2]), EquipmentSlot.HAND));
            case "tick" -> {
                for (int tick = words.length > 1 ? Integer.parseInt(words[1]) : 1; tick > 0; tick--) {
                    server.getScheduler().tick();
                }
            }
            case "inv" -> inventory(player(words[1]));
            case "board" -> board(player(words[1]));
            case "status" -> status(player(words[1]));
            default -> throw new IllegalArgumentException("unknown line");
        }
    }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private boolean fire(Event event) {
        server.getPluginManager().callEvent(event);
        server.print(event.isCancelled() ? "cancelled" : "done");
        return !event.isCancelled();
    }

    private void move(Player player, String[] words) {
        int teleports = player.getTeleports();
        Location to = new Location(player.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                Double.parseDouble(words[4]));
        if (fire(new PlayerMoveEvent(player)) && player.getTeleports() == teleports) {
            player.setLocation(to);
        }
    }

    private void give(PlayerInventory inventory, String[] words) {
        ItemStack item = new ItemStack(Material.valueOf(words[2]));
        if (words.length > 3) {
            inventory.setItem(Integer.parseInt(words[3]), item);
        } else {
            inventory.addItem(item);
        }
    }

    private void drop(Player player) {
        if (fire(new PlayerDropItemEvent(player))) {
            player.getInventory().setItem(player.getInventory().getHeldItemSlot(), null);
        }
    }

    private void pickup(Player player, ItemStack item) {
        if (fire(new EntityPickupItemEvent(player))) {
            player.getInventory().addItem(item);
        }
    }

    private void click(Player player, String[] words) {
        ItemStack held = player.getInventory().getItem(player.getInventory().getHeldItemSlot());
        Block block = words.length > 2 ? new Block(Material.valueOf(words[2])) : null;
        fire(new PlayerInteractEvent(player, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK,
                held, block));
    }

    private void inventory(Player player) {
        PlayerInventory inventory = player.getInventory();
        List<String> slots = new ArrayList<>();
        for (int slot = 0; slot < 40; slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                String name = item.getItemMeta().getDisplayName();
                slots.add((slot < 36 ? "" + slot : "armour") + " " + item.getType() + (name == null ? "" : " \"" + name + "\"")
                        + (item.getAmount() > 1 ? " x" + item.getAmount() : ""));
            }
        }
        server.print(player.getName() + " inventory (holding " + inventory.getHeldItemSlot() + "): "
                + (slots.isEmpty() ? "empty" : String.join(", ", slots)));
    }

    private void board(Player player) {
        Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        if (sidebar == null) {
            server.print(player.getName() + " sidebar: none");
            return;
        }
        server.print(player.getName() + " sidebar: " + sidebar.getDisplayName());
        for (Score line : sidebar.getLines()) {
            server.print("  " + line.getScore() + " |" + line.getEntry());
        }
    }

    private void status(Player player) {
        Location at = player.getLocation();
        String effects = player.getActivePotionEffects().stream().map(PotionEffect::toString)
                .collect(Collectors.joining(", "));
        String unseen = server.getOnlinePlayers().stream().filter(other -> !player.canSee(other))
                .map(Player::getName).collect(Collectors.joining(", "));
        server.print(player.getName() + " status: at " + at.getBlockX() + " " + at.getBlockY() + " " + at.getBlockZ()
                + " in " + at.getWorld().getName() + ", " + player.getGameMode() + ", effects: "
                + (effects.isEmpty() ? "none" : effects) + ", cannot see: " + (unseen.isEmpty() ? "nobody" : unseen));
    }
}
