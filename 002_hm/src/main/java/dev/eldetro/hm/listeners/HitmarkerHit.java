/*
 * Turns arrow hits by players into hitmarker feedback. onBowHit filters the damage event by
 * permission, the shared Hitmarkers.toggled set, Towny (player targets only), disabled worlds and
 * WorldGuard regions, and deals extra headshot damage to player targets. It then schedules a task
 * five ticks later that fires a cancellable HitmarkersHitEvent. Unless that event is cancelled,
 * the task sends a message and sound chosen by whether the victim died and whether it was a
 * headshot. Mob targets take their own branch, which needs mobs enabled and a listed entity type
 * and never counts a headshot.
 */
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

    private Hitmarkers main;

    public HitmarkerHit(Hitmarkers main) {
        this.main = main;
    }

    Boolean debug = false;

    // Each hit's shooter, target, distance and headshot are locals of that hit, so a later hit
    // cannot change them before an earlier delayed task runs.
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBowHit(EntityDamageByEntityEvent e) {
        /*
         * First, we want to check if the event is cancelled, we do this to ensure that other plugins can cancel the 'hit'
         * feedback of Hitmarkers.
         */
        if (e.isCancelled()) return;

        /*
         * Only living entities can be the target of a hit.
         */
        if (!(e.getEntity() instanceof LivingEntity)) return;

        // Only damagers that are Arrow entities are handled; melee and other projectiles get no
        // feedback.
        if (e.getDamager() instanceof Arrow) {
            Arrow arrow = (Arrow) e.getDamager();
            // Arrows fired by dispensers or mobs have a non-player shooter and are ignored.
            if (arrow.getShooter() instanceof Player) {
                /*
                 * If the shot was done by a player, get the shooter.
                 */
                Player shooter = (Player) arrow.getShooter();

                /*
                 * If the player shouldn't be allowed to do Hitmarkers, return.
                 */
                if (!shooter.hasPermission(main.getPermHandler().getPermMap().get(HMPerm.USER_VIEW))) return;

                /*
                 * If the player has hitmarkers toggled off, return.
                 */
                if (Hitmarkers.toggled.contains(shooter.getUniqueId())) return;

                // The LivingEntity check at the top of the method guarantees this cast succeeds.
                LivingEntity victim = (LivingEntity) e.getEntity();
                if (victim instanceof Player) {
                    Player targetPlayer = (Player) victim;

                    // Hitting yourself gives no feedback.
                    if (targetPlayer == shooter) return;

                    // Player entities tagged with "NPC" metadata get no feedback.
                    if (targetPlayer.hasMetadata("NPC")) return;

                    // Checking availability first keeps TownyDamageChecker, whose static field
                    // casts to the Towny plugin class, from being loaded when Towny is absent.
                    if (main.getNHandler().getHooksHandler().getTownyAdvancedAvailable()) {
                        if (TownyDamageChecker.cancelDamage(shooter, victim)) {
                            return;
                        }
                    }

                    // The disabled-world test uses the target's world name.
                    if (main.getNHandler().getCacheHandler().getDisabledWorlds().contains(targetPlayer.getWorld().getName())) return;

                    // Regions are tested only when the newer WorldGuard hook is present and
                    // hooks.worldguard.enabled is true, and the test uses the shooter's position,
                    // not the target's.
                    if (main.getNHandler().getHooksHandler().getNewWorldGuardAvailable() &&
                            main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("hooks.worldguard.enabled")) {
                        if (!WorldGuardDecider.isInEnabledRegion(main, shooter)) return;
                    }
                    // Distance is taken now, so the delayed task reports where both players stood
                    // at impact.
                    double distance = shooter.getLocation().distance(targetPlayer.getLocation());
                    // "#.##" keeps at most two decimals and drops trailing zeros: 12.456 becomes
                    // "12.46", 7.0 becomes "7".
                    DecimalFormat df = new DecimalFormat("#.##");

                    // Height of the arrow above the victim's feet. With feet at y=64, an arrow at
                    // y=65.6 gives 1.6 and is a headshot; one at y=65.2 gives 1.2 and is not.
                    double height_differential = arrow.getLocation().getY() - victim.getLocation().getY();
                    boolean headshot;

                    if (height_differential > 1.4 && main.getNHandler().getCacheHandler().getHeadshotsEnabled()) {
                        headshot = true;
                        // Headshot damage is dealt at once, on top of the arrow's own damage, and
                        // is not undone if the HitmarkersHitEvent is cancelled later.
                        victim.damage(main.getNHandler().getCacheHandler().getHeadshotDamage() );
                    } else headshot = false;
                    String distance_convert = df.format(distance);
                    // By five ticks later the event's damage has been applied, so isDead and
                    // getHealth reflect this hit; read inside the handler they would show the
                    // victim before the arrow's damage.
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            if (!victim.isDead()) {
                                // The third argument false marks a non-lethal hit; other plugins
                                // can cancel this event to suppress the message and sound.
                                HitmarkersHitEvent event = new HitmarkersHitEvent(shooter, targetPlayer, false, distance, headshot);
                                Bukkit.getPluginManager().callEvent(event);

                                if (event.isCancelled()) return;

                                // Placeholders get the target's name, the formatted distance and
                                // the target's remaining health in the same "#.##" format.
                                if (headshot) {
                                    // Send Headshot Message
                                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, shooter, "EVENT_HIT_HEADSHOT", targetPlayer.getName(), distance_convert, df.format(targetPlayer.getHealth()));
                                    main.getNHandler().getSoundFeedbackHandler().playSound(main, shooter, "EVENT_HIT_HEADSHOT");
                                } else {
                                    // Send Normal Message
                                    main.getNHandler().getMessageFeedbackHandler().sendMessage(main, shooter, "EVENT_HIT_NORMAL", targetPlayer.getName(), distance_convert, df.format(targetPlayer.getHealth()));
                                    main.getNHandler().getSoundFeedbackHandler().playSound(main, shooter, "EVENT_HIT_NORMAL");
                                }

                            } else {
                                // A dead victim gets the killshot message even on a headshot,
                                // though the headshot flag is still passed to the event.
                                HitmarkersHitEvent event = new HitmarkersHitEvent(shooter, targetPlayer, true, distance, headshot);
                                Bukkit.getPluginManager().callEvent(event);

                                if (event.isCancelled()) return;

                                // Send Killshot Message
                                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, shooter, "EVENT_HIT_KILLSHOT", targetPlayer.getName(), distance_convert, df.format(targetPlayer.getHealth()));
                                main.getNHandler().getSoundFeedbackHandler().playSound(main, shooter, "EVENT_HIT_KILLSHOT");
                            }
                        }
                    }.runTaskLater(main, 5);
                } else {
                    // Mob branch: nothing happens unless mob hitmarkers are enabled.
                    if (!main.getNHandler().getCacheHandler().getMobsEnabled()) return;
                    // The list must contain "ALL" or the enum name of the victim's type, such as
                    // "ZOMBIE".
                    if (!main.getNHandler().getCacheHandler().getEntityTypes().contains("ALL") &&
                            !main.getNHandler().getCacheHandler().getEntityTypes().contains(victim.getType().toString())) return;
                    if (main.getNHandler().getCacheHandler().getDisabledWorlds().contains(victim.getWorld().getName())) return;
                    if (main.getNHandler().getHooksHandler().getNewWorldGuardAvailable() &&
                            main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("hooks.worldguard.enabled")) {
                        if (!WorldGuardDecider.isInEnabledRegion(main, shooter)) return;
                    }
                    double distance = shooter.getLocation().distance(victim.getLocation());
                    DecimalFormat df = new DecimalFormat("#.##");
                    String distance_convert = df.format(distance);
                    // Same five-tick delay as the player branch; mobs are never headshots, so
                    // false is passed and no extra damage is dealt.
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            if (!victim.isDead()) {
                                HitmarkersHitEvent event = new HitmarkersHitEvent(shooter, victim, false, distance, false);
                                Bukkit.getPluginManager().callEvent(event);

                                if (event.isCancelled()) return;

                                // Send Normal Message
                                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, shooter, "EVENT_HIT_NORMAL", victim.getName(), distance_convert, df.format(victim.getHealth()));
                                main.getNHandler().getSoundFeedbackHandler().playSound(main, shooter, "EVENT_HIT_NORMAL");
                            } else {
                                HitmarkersHitEvent event = new HitmarkersHitEvent(shooter, victim, true, distance, false);
                                Bukkit.getPluginManager().callEvent(event);

                                if (event.isCancelled()) return;

                                // Send Killshot Message
                                main.getNHandler().getMessageFeedbackHandler().sendMessage(main, shooter, "EVENT_HIT_KILLSHOT", victim.getName(), distance_convert, df.format(victim.getHealth()));
                                main.getNHandler().getSoundFeedbackHandler().playSound(main, shooter, "EVENT_HIT_KILLSHOT");
                            }
                        }
                    }.runTaskLater(main, 5);
                }
            }
        }
    }
}
