package dev.eldetro.hm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.eldetro.hm.api.HitmarkersHitEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.jupiter.api.Test;

import standin.StandinArrow;

class HitFeedbackTest extends StandinTest {
    private final List<HitmarkersHitEvent> hitEvents = new ArrayList<>();

    private List<String> hitLines(String shooter) {
        // Every hit line contains "from" in the distance part, which separates hit lines from
        // other feedback.
        return received(shooter).stream().filter(line -> line.contains("from")).collect(Collectors.toList());
    }

    @Test
    void playerHitTellsTheShooterTargetDistanceAndHealth() {
        run("join A", "join B", "shoot A B", "tick 10");
        List<String> got = received("A");
        // 14 is B's health: 20 minus the arrow's 6 damage.
        assertTrue(any(got, "You hit §fB §7from §f3 §7blocks! §c14"), got.toString());
        assertTrue(any(got, "[actionbar] "));
        assertTrue(any(got, "[title] "));
        assertTrue(any(got, "[sound] ENTITY_EXPERIENCE_ORB_PICKUP"));
    }

    @Test
    void headshotDealsExtraDamageAndKillshotIsNamed() {
        run("join A", "join B", "shoot A B head", "tick 10");
        // A plain arrow deals 6; a headshot adds 4 more.
        assertEquals(20 - 6 - 4, server.player("B").getHealth());
        assertTrue(any(received("A"), "Headshot!"));
        assertTrue(any(received("A"), "[sound] ENTITY_ARROW_HIT_PLAYER"));

        // At 5 health the next 6-damage arrow kills, which makes the hit a killshot.
        server.player("B").setHealth(5);
        run("shoot A B", "tick 10");
        assertTrue(server.player("B").isDead());
        assertTrue(any(received("A"), "Killshot! §7You killed §fB"));
    }

    @Test
    void mobHitsNormalAndKillshot() {
        run("join A", "spawn ZOMBIE z1", "shoot A z1", "tick 10");
        assertTrue(any(received("A"), "You hit §fz1"));
        // At 1 health the next arrow kills z1.
        server.living("z1").setHealth(1);
        run("shoot A z1", "tick 10");
        assertTrue(any(received("A"), "You killed §fz1"));
    }

    @Test
    void noFeedbackForSkippedHits() {
        run("join A", "join B");
        server.pluginManager.registerEvents(new Listener() {
            // LOWEST runs before the plugin's own listener, so the plugin sees the damage already
            // cancelled.
            @EventHandler(priority = EventPriority.LOWEST)
            public void cancel(EntityDamageByEntityEvent e) {
                if (e.getEntity().getName().equals("B")) e.setCancelled(true);
            }
        }, plugin);
        run("shoot A B", "tick 10");
        assertTrue(hitLines("A").isEmpty(), "cancelled damage");

        // An arrow hitting an arrow: the target is not living, so no feedback.
        server.pluginManager.callEvent(new EntityDamageByEntityEvent(new StandinArrow(server.player("A"), server.player("A").getLocation()),
                new StandinArrow(null, server.player("A").getLocation()), DamageCause.PROJECTILE, 1));
        // shoot A A is a self-hit, which gets no feedback.
        run("join C", "join D", "shoot A A", "tick 10");
        assertTrue(hitLines("A").isEmpty(), "not living, or self-hit");

        server.player("C").permissions.put("hitmarkers.view", false);
        run("shoot C D", "tick 10");
        assertTrue(hitLines("C").isEmpty(), "no view permission");

        Hitmarkers.toggled.add(server.player("D").getUniqueId());
        run("shoot D C", "tick 10");
        assertTrue(hitLines("D").isEmpty(), "toggled off");

        // NPC metadata marks D as an NPC, and NPC targets get no feedback.
        server.player("D").metadata.add("NPC");
        run("join E", "shoot E D", "tick 10");
        assertTrue(hitLines("E").isEmpty(), "NPC target");

        // With C in disabled_world, hits on C give no feedback.
        run("tp C disabled_world 0 64 0", "shoot E C", "tick 10");
        assertTrue(hitLines("E").isEmpty(), "disabled world");
    }

    @Test
    void hitEventComesFirstAndCancellingItStopsMessageAndSound() {
        server.pluginManager.registerEvents(new Listener() {
            @EventHandler
            public void onHit(HitmarkersHitEvent e) {
                hitEvents.add(e);
                // Cancelling here removes all feedback, so the plugin must fire this event before
                // it sends anything.
                e.setCancelled(true);
            }
        }, plugin);
        run("join A", "join B", "shoot A B head", "tick 10");
        assertEquals(1, hitEvents.size());
        HitmarkersHitEvent event = hitEvents.get(0);
        assertEquals("A", event.getShooter().getName());
        assertEquals("B", event.getTarget().getName());
        assertTrue(event.isHeadshot());
        assertFalse(event.isKillshot());
        // Distance is a double, compared with a tolerance of 1e-9.
        assertEquals(3, event.getDistance(), 1e-9);
        assertTrue(received("A").isEmpty(), received("A").toString());
    }

    @Test
    void twoHitsInOneTickEachReachTheirOwnShooter() {
        // D at x 6, z 8 is 8 blocks from C, not 3 like A and B, so swapped feedback would show in
        // the distances.
        run("join A", "join B", "join C", "join D", "tp D world 6 64 8");
        run("shoot A B", "shoot C D", "tick 10");
        assertEquals(1, hitLines("A").size(), received("A").toString());
        assertTrue(hitLines("A").get(0).contains("§fB §7from §f3 "));
        assertEquals(1, hitLines("C").size(), received("C").toString());
        assertTrue(hitLines("C").get(0).contains("§fD §7from §f8 "));
    }
}
