/*
 * Gives arrows shot by players a particle trail chosen through permissions. On each bow shot it
 * scans the shooter's granted permissions that start with the trail permission root, and strips
 * that root to leave a particle name. A name that the Particle enum accepts becomes the trail. A
 * repeating task then spawns that particle at the projectile every tick.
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
import org.bukkit.scheduler.BukkitScheduler;

public class ProjectileTrailNewVer implements Listener {
    private Hitmarkers main;
    public ProjectileTrailNewVer(Hitmarkers main) {
        this.main = main;
    }
    /**
     * Shared by every shot this listener handles. It is reset to "none" at the start of each
     * player shot and holds the chosen name.
     */
    String particle;
    private Boolean valid(String particle) {
        // Lowercase names from permissions match the uppercase enum constants, so "flame" is
        // checked as "FLAME".
        particle = particle.toUpperCase();
        try {
            if (Particle.valueOf(particle) != null) {
                return true;
            }
            return false;
        } catch(IllegalArgumentException ee) {
            return false; // Not a particle name
        }
    }

    @EventHandler
    public void onEntityShootBow(EntityShootBowEvent e) {
        if(e.getEntity() instanceof Player) {
            particle = "none";
            Player p = (Player) e.getEntity();
            Entity proj = e.getProjectile();
            String permissionRoot = main.getPermHandler().getPermMap().get(HMPerm.USER_FEATURE_TRAIL);
            // Permission names are lowercased before the prefix test, so only a lowercase root can
            // match. replace removes the root text: a granted permission of root + "flame" leaves
            // "flame". If several are valid, the last one in the permission set's iteration order
            // wins.
            p.getEffectivePermissions().stream().filter(PermissionAttachmentInfo::getValue).map(PermissionAttachmentInfo::getPermission).map(String::toLowerCase).filter(r -> r.startsWith(permissionRoot)).map(r -> r.replace(permissionRoot, "")).forEach(r -> {
                if(valid(r)) {
                    particle = r;
                }
            });
            // "none" means no granted permission named a valid particle, so no task is scheduled.
            if(!particle.equalsIgnoreCase("none")) {
                spawntrail(proj, p, Particle.valueOf(particle.toUpperCase()));
            }
        }
    }

    /**
     * Runs every tick starting immediately, until the projectile is removed. Particles are spawned
     * only while the projectile is airborne and not dead.
     */
    private void spawntrail(Entity proj, Player p, Particle trailType) {
        BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
        // A one-element array lets the anonymous Runnable read the task ID, which is only known
        // after scheduling returns.
        int[] taskId = new int[1];
        taskId[0] = scheduler.scheduleSyncRepeatingTask(main, new Runnable() {
                    @Override
                    public void run() {
                        // A removed projectile never comes back, so the trail task stops.
                        if(proj.isDead()) {
                            scheduler.cancelTask(taskId[0]);
                            return;
                        }
                        // An arrow stuck in the ground spawns nothing, but the task keeps running
                        // until the arrow is removed.
                        if(!proj.isOnGround() && !proj.isDead()) {
                            // Count comes from the cache. Offsets are zero, with 0.1 as the extra
                            // value, and the world is looked up by the shooter's world name.
                            Bukkit.getWorld(p.getWorld().getName()).spawnParticle(trailType, proj.getLocation(), main.getNHandler().getCacheHandler().getParticleAmount(), 0.0d, 0.0d, 0.0d, 0.1d);
                        }
                    }
        }, 0, 1);
    }
}
