// Stand-in for the Bukkit server API (org.bukkit.entity.Player): a plain class holding what the stand-in
// server keeps of one player; what the player is shown is printed through the Server.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements Entity, CommandSender {

    private final Server server;
    private final String name;
    private final UUID uuid;
    private final boolean op;
    private final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final Set<UUID> hidden = new HashSet<>();
    private Location location;
    private GameMode gameMode;
    private Scoreboard scoreboard;
    private boolean allowFlight;
    private boolean online = true;
    private int teleports;

    public Player(Server server, String name, UUID uuid, boolean op, Collection<String> permissions,
                  Location location, GameMode gameMode) {
        this.server = server;
        this.name = name;
        this.uuid = uuid;
        this.op = op;
        permissions.forEach(permission -> this.permissions.add(permission.toLowerCase(Locale.ROOT)));
        this.location = location;
        setGameMode(gameMode);
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public boolean isOp() {
        return op;
    }

    /** Called by the server when the player leaves: an offline player is shown nothing. */
    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission.toLowerCase(Locale.ROOT));
    }

    @Override
    public void sendMessage(String message) {
        show(message);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        // The fade-in, stay and fade-out times are ignored here.
        show("title: " + title + " / " + subtitle);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // The location and volume are ignored here.
        show("sound: " + sound + " pitch " + pitch);
    }

    public void kickPlayer(String reason) {
        show("kicked: " + reason);
        server.quit(this);
    }

    @Override
    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Entity destination) {
        // No teleport event is fired in this stub; Bukkit fires one that listeners can cancel.
        location = destination.getLocation();
        teleports++;
        show("teleported to " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ());
        return true;
    }

    /** How often the player was teleported, so the server can tell a move that an event moved elsewhere. */
    public int getTeleports() {
        return teleports;
    }

    public void hidePlayer(Plugin plugin, Player player) {
        if (hidden.add(player.getUniqueId())) {
            show("no longer sees " + player.getName());
        }
    }

    public void showPlayer(Plugin plugin, Player player) {
        if (hidden.remove(player.getUniqueId())) {
            show("sees " + player.getName() + " again");
        }
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player.getUniqueId());
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return effects.values();
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    /** As on a server, creative and spectator allow flight and the others do not. */
    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
        allowFlight = gameMode == GameMode.CREATIVE || gameMode == GameMode.SPECTATOR;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    /**
     * Always 20 in this stub; in Bukkit, health changes with damage and healing.
     */
    public double getHealth() {
        return 20;
    }

    public double getMaxHealth() {
        return 20;
    }

    /**
     * Fixed at 0 here; Bukkit reports the connection's measured ping.
     */
    public int getPing() {
        return 0;
    }

    private void show(String text) {
        if (online) {
            server.print("[" + name + "] " + text);
        }
    }
}
