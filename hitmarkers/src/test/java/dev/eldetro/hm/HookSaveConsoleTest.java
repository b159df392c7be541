package dev.eldetro.hm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class HookSaveConsoleTest extends StandinTest {

    @ParameterizedTest
    @ValueSource(strings = {"6.2", "7.0.9"})
    void worldGuardGivesFeedbackOnlyInsideWhitelistedRegions(String version) {
        // The region covers x and z from 100 to 110. A starts outside it and later moves to 105,
        // 64, 105. Hooks are reported only after ticks pass.
        run("load WorldGuard " + version, "region spawn world 100 0 100 110 100 110", "tick 60");
        assertTrue(any(server.console.received, "Hooked into §aWorldGuard " + version.charAt(0)));
        assertTrue(any(server.console.received, "Successfully performed §a1 hooks"));
        run("join A", "join B", "shoot A B", "tick 10");
        assertFalse(any(received("A"), "You hit"), "shooter outside every region");
        run("tp A world 105 64 105", "shoot A B", "tick 10");
        assertTrue(any(received("A"), "You hit"));
    }

    @Test
    void townyPreventedHitsGetNoFeedback() {
        // nopvp turns PvP off in world, so Towny prevents the hit and no feedback follows.
        run("load Towny 0.100", "tick 60", "join A", "join B", "nopvp world", "shoot A B", "tick 10");
        assertTrue(any(server.console.received, "Hooked into §aTowny"));
        assertFalse(any(received("A"), "You hit"));
    }

    @Test
    void placeholderApiFillsTheReceivingPlayersName() throws IOException {
        // A placeholder replaces the prefix; A receives the line, so it must fill in A.
        edit("messages.yml", "'{PREFIX} &7You hit", "'%player_name%: &7You hit");
        run("load PlaceholderAPI 2.11", "hm reload", "tick 60", "join A", "join B", "shoot A B", "tick 10");
        assertTrue(any(received("A"), "A: §7You hit §fB"), received("A").toString());
    }

    @Test
    void noHooksFoundIsSaid() {
        run("tick 60");
        assertTrue(any(server.console.received, "Did not find any plugins to hook into!"));
    }

    @Test
    void toggledPlayersAreSavedOnDisableAndReadBackOnStart() throws Exception {
        // stop disables the plugin, which writes the toggled players to data.yml.
        run("join A", "join B", "chat B /hmtoggle", "stop");
        assertTrue(any(server.console.received, "Saved data to file..."));
        UUID b = server.player("B").getUniqueId();
        assertTrue(new String(Files.readAllBytes(dir.resolve("plugins/Hitmarkers/data.yml")), StandardCharsets.UTF_8).contains(b.toString()));

        // A fresh start must read B back from data.yml into toggled.
        start();
        assertTrue(Hitmarkers.toggled.contains(b));
        run("join A", "join B", "shoot B A", "tick 10");
        assertFalse(any(received("B"), "You hit"));
    }

    @Test
    void consoleStrippingAndPrefixByServerVersion() throws Exception {
        // On 1.21 the prefix holds §x hex gradient codes; on 1.8.8 it falls back to plain § codes.
        assertTrue(plugin.prefix.contains("§x"), "gradient prefix on 1.21");
        run("tick 60");
        assertTrue(any(server.console.received, plugin.prefix + "§r §fDid not find"));

        edit("messages.yml", "stripConsole: false", "stripConsole: true");
        server.stop();
        start("1.8.8");
        assertEquals("§8[§cHitmarkers§8]", plugin.prefix);
        run("tick 60");
        // With stripConsole true, the §8[§cHitmarkers§8] prefix prints as [Hitmarkers].
        assertTrue(server.console.received.contains("[Hitmarkers] Did not find any plugins to hook into!"), server.console.received.toString());
        assertTrue(server.console.received.stream().noneMatch(line -> line.contains("§") || line.contains("&")));
    }

    @Test
    void centredMessagesArePaddedByFontWidths() throws IOException {
        // "iiii" is 4 x (1 + 1) = 8 px wide; (154 - 4) px of padding takes 38 spaces of 4 px.
        // Bold letters are a pixel wider: 12 px, 148 px, 37 spaces.
        edit("messages.yml", "'{PREFIX} &7Hit feedback is now &coff&7.'", "'iiii'");
        edit("messages.yml", "'{PREFIX} &7Hit feedback is now &aon&7.'", "'&liiii'");
        edit("messages.yml", "centered: false", "centered: true");
        // Toggling twice gives the off message and then the on message, both centred.
        run("hm reload", "join A", "chat A /hmtoggle", "chat A /hmtoggle");
        assertTrue(received("A").contains(String.format("%38siiii", "")), received("A").toString());
        assertTrue(received("A").contains(String.format("%37s§liiii", "")), received("A").toString());
    }
}
