package dev.eldetro.hm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class TrailUpdateTest extends StandinTest {
    // The stand-in's arrow is in the air for 3 ticks.
    private static final int FLIGHT_TICKS = 3;

    private long shown(String what) {
        return server.world("world").shown.stream().filter(line -> line.startsWith(what)).count();
    }

    @Test
    void trailFollowsTheArrowUntilItIsGone() {
        run("join A", "join B", "perm A hitmarkers.trail.flame", "shoot A B", "tick 10");
        // One line per tick of flight, so ten ticks give three.
        assertEquals(FLIGHT_TICKS, shown("particle FLAME x3 at world"));
        run("tick 20");
        // Twenty more ticks add nothing.
        assertEquals(FLIGHT_TICKS, shown("particle FLAME"), "the task stops once the arrow is gone");

        run("perm B hitmarkers.trail.nonsense", "shoot B A", "tick 10");
        // Nothing is cleared: three is A's earlier lines, none from B.
        assertEquals(FLIGHT_TICKS, server.world("world").shown.size(), "no valid node, no trail");

        server.player("A").permissions.put("hitmarkers.trail.flame", false);
        run("shoot A B", "tick 10");
        // A node set to false must count as no node.
        assertEquals(FLIGHT_TICKS, server.world("world").shown.size(), "a negated node gives no trail");
    }

    /** Restarts on the given Minecraft version, where A, holding the given trail node, shoots B. */
    private void shootOn(String minecraftVersion, String trail) throws Exception {
        server.stop();
        start(minecraftVersion);
        run("join A", "join B", "perm A hitmarkers.trail." + trail, "shoot A B", "tick 10");
    }

    @Test
    void onlyOneEightServersGetTheEffectTrail() throws Exception {
        shootOn("1.8.8", "smoke");
        assertEquals(FLIGHT_TICKS, shown("effect SMOKE"));
        // 1.8.8 gets the effect, never a particle line.
        assertEquals(0, shown("particle"));

        server.player("A").permissions.put("hitmarkers.trail.smoke", false);
        run("shoot A B", "tick 10");
        // Still three, all from the first shot.
        assertEquals(FLIGHT_TICKS, shown("effect SMOKE"), "a negated node gives no trail");

        shootOn("1.21.8", "flame");
        assertEquals(FLIGHT_TICKS, shown("particle FLAME"));
    }

    /** Restarts the plugin with the update address answering the given version. */
    private void restartWithLatest(String version) throws Exception {
        // Port 0 lets the system pick a free port.
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        http.createContext("/", exchange -> {
            byte[] body = version.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        String before = System.getProperty("hitmarkers.updateUrl");
        try {
            System.setProperty("hitmarkers.updateUrl", "http://localhost:" + http.getAddress().getPort() + "/latest");
            server.stop();
            start();
        } finally {
            System.setProperty("hitmarkers.updateUrl", before);
            http.stop(0);
        }
    }

    @Test
    void newerVersionIsAnnouncedToConsoleCommandAndJoiningAdmins() throws Exception {
        restartWithLatest("9.9.9");
        // The first check falls on tick 100 after enable.
        run("tick 99");
        assertFalse(any(server.console.received, "New update available!"));
        run("tick 1");
        assertTrue(any(server.console.received, "with latest being §a9.9.9"));

        run("join A op", "join D", "chat A /hm version");
        assertTrue(any(received("A"), "New update available!"));
        received("A").clear();
        // An op's join notice comes 60 ticks after joining; D, no op, gets none.
        run("tick 59");
        assertTrue(received("A").isEmpty());
        run("tick 1");
        assertTrue(any(received("A"), "with latest being §a9.9.9"));
        assertTrue(received("D").isEmpty());

        // Notifications off silences both the console and joining ops.
        edit("config.yml", "notifications: true", "notifications: false");
        server.console.received.clear();
        restartWithLatest("9.9.9");
        run("join C op", "tick 100");
        assertFalse(any(server.console.received, "New update available!"));
        assertTrue(received("C").isEmpty());
    }

    @Test
    void sameVersionMeansRunningOnLatestAndNoNotice() throws Exception {
        // Passes only if 1.0.0 is the plugin's own version.
        restartWithLatest("1.0.0");
        run("join A op", "tick 100");
        assertTrue(received("A").isEmpty());
        assertFalse(any(server.console.received, "New update available!"));
        run("chat A /hm version");
        assertTrue(any(received("A"), "Running on latest"));
    }
}
