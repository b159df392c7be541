package dev.eldetro.hm;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandinServer;

/** Starts the stand-in server in a folder of its own and loads the plugin as the server does. */
abstract class StandinTest {
    @TempDir
    Path dir;
    StandinServer server;
    Hitmarkers plugin;

    @BeforeEach
    void start() throws Exception {
        start("1.21.4");
    }

    void start(String minecraftVersion) throws Exception {
        // toggled is static, so without this, entries from the previous test would carry into this
        // one.
        Hitmarkers.toggled.clear();
        server = new StandinServer(dir.toFile(), minecraftVersion);
        // The test's own class loader lets the cast to Hitmarkers succeed; a class from another
        // loader would fail it.
        plugin = (Hitmarkers) server.loadPlugin(getClass().getClassLoader());
        server.enable(plugin);
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    void run(String... lines) {
        for (String line : lines) server.handle(line);
    }

    /** Changes the plugin's file on disk, as an admin would. */
    void edit(String file, String from, String to) throws IOException {
        Path path = dir.resolve("plugins/Hitmarkers/" + file);
        String text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        // Fails when the text is absent, so a changed default file can't turn an edit into a
        // silent no-op.
        assertTrue(text.contains(from), from);
        Files.write(path, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    List<String> received(String name) {
        return server.player(name).received;
    }

    static boolean any(List<String> lines, String part) {
        return lines.stream().anyMatch(line -> line.contains(part));
    }
}
