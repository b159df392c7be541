/*
 * Gives arrows shot by players a particle trail picked through permissions: each granted
 * permission under the trail root names a Particle after the root. The chosen name goes through
 * the shared particle field, and a repeating task spawns that particle at the projectile until it
 * is removed.
 */
package dev.eldetro.hm.listeners;

import dev.eldetro.hm.Hitmarkers;
import dev.eldetro.hm.perms.HMPerm;

import org.bukkit.Bukkit;
import org.bukkit.Particle;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.permissions.PermissionAttachmentInfo;
import org.bukkit.scheduler.BukkitRunnable;

public class ProjectileTrailNewVer implements Listener {

    private Hitmarkers main;

    public ProjectileTrailNewVer(Hitmarkers main) {
        this.main = main;
    }

    /**
     * Reset to "none" at each shot, so a player without a valid trail permission gets no trail.
     */
    String particle;

    /**
     * Unknown names make valueOf throw IllegalArgumentException and count as invalid.
     */
    private Boolean valid(String particle) {
        particle = particle.toUpperCase();
        try {
            return Particle.valueOf(particle) != null;
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }

    @EventHandler
    public void onEntityShootBow(EntityShootBowEvent e) {
        if (e.getEntity() instanceof Player) {

            particle = "none";
            Player p = (Player) e.getEntity();
            Entity proj = e.getProjectile();

            String permissionRoot = main.getPermHandler().getPermMap().get(HMPerm.USER_FEATURE_TRAIL);
            // Permissions are lower-cased before the startsWith test, so only a lower-case root
            // matches; root plus "flame" yields "flame", which becomes FLAME. If several are
            // valid, the last one the stream reaches is kept.
            p.getEffectivePermissions().stream()
                            .filter(PermissionAttachmentInfo::getValue)
                            .map(PermissionAttachmentInfo::getPermission)
                            .map(String::toLowerCase)
                            .filter(value -> value.startsWith(permissionRoot))
                            .map(value -> value.replace(permissionRoot, ""))
                            .forEach(value -> {
                                if (valid(value)) particle = value;
                            });

            if (!particle.equalsIgnoreCase("none")) {
                spawntrail(proj, p, Particle.valueOf(particle.toUpperCase()));
            }
        }
    }

    private void spawntrail(Entity proj, Player p, Particle trailType) {
        new BukkitRunnable() {
            @Override
            public void run() {
                // A removed projectile never comes back, so the trail task can stop
                if (proj.isDead()) {
                    cancel();
                    return;
                }
                // Runs every tick; a landed arrow keeps the task alive but spawns nothing.
                // Particles use the cached amount, no spread and speed 0.1, in the shooter's
                // current world.
                if (!proj.isOnGround() && !proj.isDead()) {
                    Bukkit.getWorld(p.getWorld().getName()).spawnParticle(trailType, proj.getLocation(), main.getNHandler().getCacheHandler().getParticleAmount(), 0, 0, 0,0.1);
                }
            }
        }.runTaskTimer(main, 0L, 1L);
    }

}
