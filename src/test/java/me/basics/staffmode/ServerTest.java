package me.basics.staffmode;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.standin.Console;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plug-in on a stand-in server in a fresh folder, as the start command does, and runs
 * console lines on it.
 */
abstract class ServerTest {

    @TempDir
    Path folder;
    Server server;
    Staffmode plugin;
    private Console console;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    @BeforeEach
    void loadPlugin() throws Exception {
        server = new Server(folder.toFile(), new PrintStream(output, true, StandardCharsets.UTF_8));
        plugin = (Staffmode) server.loadPlugin();
        console = new Console(server);
    }

    /** Runs the console lines and returns what they printed. */
    String run(String... lines) {
        output.reset();
        for (String line : lines) {
            console.run(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }
}
