package dev.eldetro.hm.listeners;

import dev.eldetro.hm.Hitmarkers;
import dev.eldetro.hm.api.HitmarkersHitEvent;
import dev.eldetro.hm.hooks.TownyDamageChecker;
import dev.eldetro.hm.hooks.WorldGuardDecider;
import dev.eldetro.hm.perms.HMPerm;

import java.text.DecimalFormat;

import org.bukkit.Bukkit;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class HitmarkerHit implements Listener {
    /*
    This is where the magic happens.

    * Get information about the Archer, the Archees', the arrow and a little bit of misc stuff.
    * Checks for different things, like permissions, toggles, disabled worlds, WorldGuard, Towny, etc. If they apply, it refuses to send the hit feedback.
    * Handles sound, message, etc...

    Listens to

    * EntityDamageByEntityEvent

    Supporting Classes

    * HitmarkersHitEvent
     */

    private Hitmarkers main;
    public HitmarkerHit(Hitmarkers main) {
        this.main = main;
    }
    // Each hit's shooter, target, distance and headshot are locals of that hit, so a second hit
    // before the first one's feedback runs cannot change them.
    Boolean debug = false;

    @EventHandler(priority = EventPriority.NORMAL)
    public void onBowHit(EntityDamageByEntityEvent e) {
        // Hits already cancelled by lower-priority handlers get no marker, because their damage
        // never lands.
        if (e.isCancelled()) {
            return;
        }
        if (!(e.getEntity() instanceof LivingEntity)) {
            return; // This isn't a living entity, no need to continue.
        }
        // Check if it was an arrow.
        if (e.getDamager() instanceof Arrow) {
            Arrow arrow = (Arrow) e.getDamager();
            if (arrow.getShooter() instanceof Player) {
                Player shooter = (Player) arrow.getShooter();
                // The required node comes from the permission map under USER_VIEW.
                if (!shooter.hasPermission(main.getPermHandler().getPermMap().get(HMPerm.USER_VIEW))) {
                    return; // No permission
                }
                // toggled holds players who opted out of feedback.
                if (Hitmarkers.toggled.contains(shooter.getUniqueId())) {
                    return; // Toggled off
                }
                LivingEntity victim = (LivingEntity) e.getEntity();
                if (victim instanceof Player) {
                    Player targetPlayer = (Player) victim;
                    if (targetPlayer == shooter) {
                        // Shooting yourself doesn't count.
                        return;
                    }
                    // Players carrying "NPC" metadata are skipped, so fake players spawned by
                    // other plugins get no marker.
                    if (targetPlayer.hasMetadata("NPC")) {
                        // NPC support, we're nice people, aren't we?
                        return;
                    }
                    // Towny is only consulted when the hooks handler reports it available. A hit
                    // it would cancel gets no marker.
                    if (main.getNHandler().getHooksHandler().getTownyAdvancedAvailable()) {
                        if (TownyDamageChecker.cancelDamage(shooter, victim)) {
                            return;
                        }
                    }
                    // All our config options will be listed under this part to avoid cluttering and keep the code mostly readable.
                    if (main.getNHandler().getCacheHandler().getDisabledWorlds().contains(targetPlayer.getWorld().getName())) {
                        return; // Not in a valid worldID.
                    }
                    // The region check uses the shooter's position, not the target's. It runs only
                    // if a WorldGuard hook is present and hooks.worldguard.enabled is true.
                    if (main.getNHandler().getHooksHandler().getOldWorldGuardAvailable() || main.getNHandler().getHooksHandler().getNewWorldGuardAvailable()) {
                        if (main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("hooks.worldguard.enabled")) {
                            if (!WorldGuardDecider.isInEnabledRegion(main, shooter)) {
                                return;
                            }
                        }
                    }

                    // Distance in blocks between the two players' locations. "#.##" keeps at most
                    // two decimals, so 12.345 shows as "12.35" and 10.0 as "10".
                    double distance = shooter.getLocation().distance(targetPlayer.getLocation()); // Distance
                    DecimalFormat df = new DecimalFormat("#.##");
                    boolean headshot;
                    // An arrow more than 1.4 blocks above the target's feet is a headshot. For
                    // example, feet at 64.0 and arrow at 65.5 gives 1.5. The extra headshot damage
                    // is dealt right away, on top of the arrow's own.
                    if(arrow.getLocation().getY() - victim.getLocation().getY() > 1.4) { // Quickest way to tell if you hit them in the face. Good shooter huh?
                        if (main.getNHandler().getCacheHandler().getHeadshotsEnabled()) {
                            headshot = true;
                            victim.damage(main.getNHandler().getCacheHandler().getHeadshotDamage());
                        } else {
                            headshot = false;
                        }
                    } else {
                        headshot = false;
                    }
                    String distance_convert = df.format(distance);
                    // At this point everything should be fine, and has been rid of the checks.
                    // The message and sound are sent 5 ticks later, once the damage has been applied.
                    new BukkitRunnable() {
                        @SuppressWarnings({"unused", "deprecation"})
                        public void run() {
                            // The API event fires before any feedback. A listener cancelling it
                            // suppresses both message and sound. The third argument is false here
                            // because the target survived.
                            if (!victim.isDead()) { // If not death, send this message.
                                // At this point, everything should be fine and it *should* be okay to launch the event.
                                HitmarkersHitEvent event = new HitmarkersHitEvent(shooter, targetPlayer, false, distance, headshot);
                                Bukkit.getPluginManager().callEvent(event);
                                if (event.isCancelled()) {
                                    return;
                                }

                                if (headshot) {
                                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, shooter, "EVENT_HIT_HEADSHOT", targetPlayer.getName(), distance_convert, df.format(targetPlayer.getHealth()));
                                    main.getNHandler().getSoundFeedbackHandler().playSound(main, shooter, "EVENT_HIT_HEADSHOT");
                                } else {
                                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, shooter, "EVENT_HIT_NORMAL", targetPlayer.getName(), distance_convert, df.format(targetPlayer.getHealth()));
                                    main.getNHandler().getSoundFeedbackHandler().playSound(main, shooter, "EVENT_HIT_NORMAL");
                                }
                                return;
                            }
                            // The target died within the delay, so this is reported as a killshot.
                            // Health is whatever getHealth returns after death.
                            HitmarkersHitEvent event = new HitmarkersHitEvent(shooter, targetPlayer, true, distance, headshot);
                            Bukkit.getPluginManager().callEvent(event);
                            if (event.isCancelled()) {
                                return;
                            }
                            main.getNHandler().getMessageFeedbackHandler().sendMessage(main, shooter, "EVENT_HIT_KILLSHOT", targetPlayer.getName(), distance_convert, df.format(targetPlayer.getHealth()));
                            main.getNHandler().getSoundFeedbackHandler().playSound(main, shooter, "EVENT_HIT_KILLSHOT");
                        }
                    }.runTaskLater(main, 5);
                } else {
                    // Mobs get feedback only with mobs enabled and the entity type list containing
                    // "ALL" or the type name, such as "ZOMBIE". Mobs skip the NPC and Towny
                    // checks.
                    if (main.getNHandler().getCacheHandler().getMobsEnabled() && (main.getNHandler().getCacheHandler().getEntityTypes().contains("ALL") || main.getNHandler().getCacheHandler().getEntityTypes().contains(victim.getType().toString()))) {
                        if (main.getNHandler().getCacheHandler().getDisabledWorlds().contains(victim.getWorld().getName())) {
                            return; // Not in a valid worldID.
                        }
                        if (main.getNHandler().getHooksHandler().getOldWorldGuardAvailable() || main.getNHandler().getHooksHandler().getNewWorldGuardAvailable()) {
                            if (main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("hooks.worldguard.enabled")) {
                                if (!WorldGuardDecider.isInEnabledRegion(main, shooter)) {
                                    return;
                                }
                            }
                        }
                        // EVERYTHING BEYOND THIS, IS AN ENTITY IN THE LIST OR ALL.
                        double distance = shooter.getLocation().distance(victim.getLocation());
                        DecimalFormat df = new DecimalFormat("#.##");
                        String distance_convert = df.format(distance);
                        // At this point everything should be fine, and has been rid of the checks.
                        // The message and sound are sent 5 ticks later, once the damage has been applied.
                        new BukkitRunnable() {
                            @SuppressWarnings({"unused", "deprecation"})
                            public void run() {
                                if (!victim.isDead()) { // If not death, send this message.
                                    // At this point, everything should be fine and it *should* be okay to launch the event.
                                    HitmarkersHitEvent event = new HitmarkersHitEvent(shooter, victim, false, distance, false);
                                    Bukkit.getPluginManager().callEvent(event);
                                    if (event.isCancelled()) {
                                        return;
                                    }
                                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, shooter, "EVENT_HIT_NORMAL", victim.getName(), distance_convert, df.format(victim.getHealth()));
                                    main.getNHandler().getSoundFeedbackHandler().playSound(main, shooter, "EVENT_HIT_NORMAL");
                                    return;
                                }
                                HitmarkersHitEvent event = new HitmarkersHitEvent(shooter, victim, true, distance, false);
                                Bukkit.getPluginManager().callEvent(event);
                                if (event.isCancelled()) {
                                    return;
                                }
                                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, shooter, "EVENT_HIT_KILLSHOT", victim.getName(), distance_convert, df.format(victim.getHealth()));
                                main.getNHandler().getSoundFeedbackHandler().playSound(main, shooter, "EVENT_HIT_KILLSHOT");
                            }
                        }.runTaskLater(main, 5);
                    }
                }
            }
        }
    }
}
