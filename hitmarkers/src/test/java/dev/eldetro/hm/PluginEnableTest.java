package dev.eldetro.hm;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.eldetro.hm.commands.HitmarkerCommand;

import org.junit.jupiter.api.Test;

class PluginEnableTest extends StandinTest {
    @Test
    void enablesWithItsFilesStartupLineAndCommand() {
        assertTrue(plugin.isEnabled());
        // Enabling must save all four default files.
        for (String file : new String[] {"config.yml", "messages.yml", "sounds.yml", "data.yml"}) {
            assertTrue(dir.resolve("plugins/Hitmarkers/" + file).toFile().isFile(), file);
        }
        assertTrue(any(server.console.received, "Thanks for downloading"));
        assertTrue(server.getPluginCommand("hitmarkers").getExecutor() instanceof HitmarkerCommand);
        // hm is an alias, so both names must give the same command object.
        assertSame(server.getPluginCommand("hitmarkers"), server.getPluginCommand("hm"));
    }
}
