package dev.eldetro.hm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.eldetro.hm.ndev.EldetroUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class CommandsTest extends StandinTest {
    /**
     * Must never appear after a command that was handled.
     */
    private static final String USAGE = "/hitmarkers help|reload|version";

    @Test
    void helpMenuForAliasHelpAndUnknownSubcommand() {
        // Bare /hitmarkers, /hm help and an unknown subcommand each show the menu, hence three
        // matches.
        run("join A op", "chat A /hitmarkers", "chat A /hm help", "chat A /hm nonsense");
        List<String> got = received("A");
        assertEquals(3, got.stream().filter(line -> line.contains("Available Commands")).count());
        // Menu entries arrive as clickable components, marked [component] in the received lines.
        assertTrue(got.stream().anyMatch(line -> line.startsWith("[component]") && line.contains("/hitmarkers reload")));
        assertFalse(any(got, USAGE), "no usage line after a handled command");
    }

    @Test
    void reloadReadsTheFilesAgain() throws IOException {
        run("join A op");
        // Changes the reload reply on disk, so seeing the new text proves messages.yml was read
        // again.
        edit("messages.yml", "Reloaded the files in", "Files read again in");
        run("chat A /hm reload");
        assertTrue(any(received("A"), "Files read again in §f"), received("A").toString());
        assertTrue(any(received("A"), "[sound] BLOCK_NOTE_BLOCK_PLING"));
        assertFalse(any(received("A"), USAGE));
    }

    @Test
    void versionSaysRunningOnLatest() {
        run("join A op", "chat A /hm version");
        // Expects the running-on-latest reply, so no update may be reported in this setup.
        assertTrue(any(received("A"), "Running on latest §a1.0.0"), received("A").toString());
        assertFalse(any(received("A"), USAGE));
    }

    @Test
    void tabCompletionOffersSubcommandsToAdminsOnly() {
        run("join A op", "join B");
        assertEquals(Arrays.asList("help", "version", "reload"), server.tab(server.player("A"), "/hitmarkers "));
        // Non-admins get player names instead of subcommands.
        assertEquals(Arrays.asList("A", "B"), server.tab(server.player("B"), "/hitmarkers "));
    }

    @Test
    @SuppressWarnings("unchecked")
    void everyDeclaredAliasIsReadWithoutSpaces() {
        ((List<String>) plugin.getDescription().getCommands().get("hitmarkers").get("aliases")).add("Hit");
        EldetroUtils utils = new EldetroUtils();
        utils.fetchAliases(plugin);
        assertEquals(Arrays.asList("hm", "hit"), utils.getAliases());
    }

    @Test
    void toggleCommandSwitchesFeedbackOffAndOn() {
        run("join A", "join B", "chat B /hmtoggle");
        assertTrue(any(received("B"), "Hit feedback is now §coff"));
        assertTrue(any(received("B"), "[sound] BLOCK_NOTE_BLOCK_BASS"));
        assertTrue(Hitmarkers.toggled.contains(server.player("B").getUniqueId()));
        run("shoot B A", "tick 10");
        assertFalse(any(received("B"), "You hit"));

        // The command name matches regardless of case, and extra arguments are ignored.
        run("chat B /HMToggle now");
        assertTrue(any(received("B"), "Hit feedback is now §aon"));
        run("shoot B A", "tick 10");
        assertTrue(any(received("B"), "You hit"));
        assertFalse(any(received("B"), "Unknown command"), "the command goes no further");
    }

    @Test
    void refusalsWithoutPermission() {
        run("join B", "chat B /hitmarkers");
        assertTrue(any(received("B"), "You do not have permission"));
        assertTrue(any(received("B"), "[sound] ENTITY_VILLAGER_NO"));
        assertFalse(any(received("B"), "Available Commands"));
        assertFalse(any(received("B"), USAGE));

        // hitmarkers.admin alone does not allow reload or version; with the earlier refusal the
        // count reaches three.
        run("perm B hitmarkers.admin", "chat B /hm reload", "chat B /hm version");
        assertEquals(3, received("B").stream().filter(line -> line.contains("You do not have permission")).count());
        assertFalse(any(received("B"), "Reloaded") || any(received("B"), "Running on"));

        // An explicit false on the toggle node refuses /hmtoggle, and toggled stays empty.
        server.player("B").permissions.put("hitmarkers.toggle", false);
        run("chat B /hmtoggle");
        assertEquals(4, received("B").stream().filter(line -> line.contains("You do not have permission")).count());
        assertTrue(Hitmarkers.toggled.isEmpty());
        assertFalse(any(received("B"), "Unknown command"));
    }

    @Test
    void consoleMenuPlainThenStripped() throws IOException {
        run("hitmarkers");
        // Two leading spaces and § codes are kept while stripConsole is false.
        assertTrue(server.console.received.contains("  §e§l•§r §7/hitmarkers reload"));
        edit("messages.yml", "stripConsole: false", "stripConsole: true");
        run("hm reload");
        // Cleared after the reload so only the second menu's lines are checked.
        server.console.received.clear();
        run("hitmarkers");
        assertTrue(server.console.received.contains("  • /hitmarkers reload"));
        assertTrue(server.console.received.stream().noneMatch(line -> line.contains("§")), server.console.received.toString());
    }
}
