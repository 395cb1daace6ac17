// Stand-in for the Bukkit server (org.bukkit.Server): a plain class that loads the plug-in from plugin.yml
// as a server does, keeps the players, commands, listeners and scheduler, and prints what players are
// shown, colour codes as &x. The console (org.bukkit.standin.Console) drives it.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

/**
 * A plain class here; Bukkit's Server is an interface that the server software implements.
 */
public class Server {

    private final File worldContainer;
    private final PrintStream out;
    private final World world = new World("world");
    private final List<Player> online = new ArrayList<>();
    private final Map<String, Player> known = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            print("[console] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };
    private String loadingPluginName;

    public Server(File worldContainer, PrintStream out) {
        this.worldContainer = worldContainer;
        this.out = out;
        Bukkit.setServer(this);
    }

    /** Builds the main class that plugin.yml names, registers the commands it declares, and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin() throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        loadingPluginName = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(name.toLowerCase(Locale.ROOT), new PluginCommand(plugin));
        }
        // Only onEnable is called; Bukkit calls onLoad before it and onDisable at shutdown, and
        // this stub calls neither.
        plugin.onEnable();
        return plugin;
    }

    public String getLoadingPluginName() {
        return loadingPluginName;
    }

    public File getWorldContainer() {
        return worldContainer;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(online);
    }

    /** The online player of that name, in any case, or null. */
    public Player getPlayer(String name) {
        // Matches the exact name, ignoring case; Bukkit's getPlayer also accepts a unique name
        // prefix.
        return online.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public int broadcastMessage(String message) {
        // Sends to online players only, skipping the console and the broadcast permission check
        // that Bukkit applies.
        online.forEach(player -> player.sendMessage(message));
        return online.size();
    }

    /**
     * NAME joins: the n-th new player stands at x = 10n in world "world"; one who joins again keeps the
     * UUID, inventory, armour, game mode and location saved when they left.
     */
    public Player join(String name, boolean op, Collection<String> permissions) {
        if (getPlayer(name) != null) {
            throw new IllegalArgumentException(name + " is online already");
        }
        Player saved = known.get(name.toLowerCase(Locale.ROOT));
        Player player;
        if (saved == null) {
            player = new Player(this, name, UUID.randomUUID(), op, permissions,
                    new Location(world, 10 * (known.size() + 1), 64, 0), GameMode.SURVIVAL);
        } else {
            player = new Player(this, name, saved.getUniqueId(), op, permissions, saved.getLocation(),
                    saved.getGameMode());
            player.getInventory().setContents(saved.getInventory().getContents());
            player.getInventory().setArmorContents(saved.getInventory().getArmorContents());
        }
        known.put(name.toLowerCase(Locale.ROOT), player);
        player.setScoreboard(scoreboardManager.getMainScoreboard());
        online.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        online.remove(player);
        player.setOnline(false);
    }

    /** Runs a typed command: LABEL matches a declared command in any case and is handed on as typed. */
    public void dispatch(CommandSender sender, String label, String[] args) {
        PluginCommand command = getPluginCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command");
            return;
        }
        try {
            command.execute(sender, label, args);
        } catch (RuntimeException e) {
            log("Unhandled exception executing command '" + label + "' in plugin " + loadingPluginName, e);
        }
    }

    public void print(String text) {
        out.println(text.replace(ChatColor.COLOR_CHAR, '&'));
    }

    public void log(String message, Throwable error) {
        print("[SEVERE] " + message);
        error.printStackTrace(out);
    }
}
