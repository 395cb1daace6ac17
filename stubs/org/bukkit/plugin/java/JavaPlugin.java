// Stand-in for the Bukkit server API (org.bukkit.plugin.java.JavaPlugin): the plug-in's base class. It is
// built while the stand-in server loads its plugin.yml, so getConfig works from field initialisers; the
// data folder is plugins/NAME under the server's folder, and the jar's config.yml gives the defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin, CommandExecutor {

    private final Server server;
    private final String name;
    private final File configFile;
    private FileConfiguration config;

    protected JavaPlugin() {
        server = Bukkit.getServer();
        name = server.getLoadingPluginName();
        configFile = new File(new File(server.getWorldContainer(), "plugins/" + name), "config.yml");
    }

    @Override
    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    /**
     * Bukkit lowercases the name and returns null for a command owned by another plugin, but this
     * stub looks the name up unchanged.
     */
    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * Without config.yml in the jar this throws NullPointerException, and read failures propagate,
     * whereas Bukkit loads without defaults and logs errors.
     */
    public void reloadConfig() {
        try (InputStream defaults = getResource("config.yml")) {
            String own = configFile.exists() ? Files.readString(configFile.toPath()) : "";
            config = new FileConfiguration(own, new String(defaults.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        try (InputStream defaults = getResource("config.yml")) {
            Files.createDirectories(configFile.getParentFile().toPath());
            Files.copy(defaults, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
