/*
 * Gives player-shot arrows a trail through the Effect API, registered for servers reporting MC:
 * 1.8. A player's granted permissions under the trail root are stripped to a name, and an Effect
 * constant that accepts it becomes the trail. A task repeating every tick plays that effect at the
 * projectile.
 */
package dev.eldetro.hm.listeners;

import dev.eldetro.hm.Hitmarkers;
import dev.eldetro.hm.perms.HMPerm;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.permissions.PermissionAttachmentInfo;
import org.bukkit.scheduler.BukkitScheduler;

public class ProjectileTrailOldVer implements Listener {
    private Hitmarkers main;
    public ProjectileTrailOldVer(Hitmarkers main) {
        this.main = main;
    }
    /**
     * Reset to "none" for every player shot and overwritten by each valid effect name found.
     */
    String particle;
    private Boolean valid(String particle) {
        // Uppercased so lowercase permission text such as "smoke" is checked as "SMOKE".
        particle = particle.toUpperCase();
        try {
            if (Effect.valueOf(particle) != null) {
                return true;
            }
            return false;
        } catch(IllegalArgumentException ee) {
            return false; // Not an effect name
        }
    }
    @EventHandler
    public void onEntityShootBow(EntityShootBowEvent e) {
        if(e.getEntity() instanceof Player) {
            particle = "none";
            Player p = (Player) e.getEntity();
            Entity proj = e.getProjectile();
            String permissionRoot = main.getPermHandler().getPermMap().get(HMPerm.USER_FEATURE_TRAIL);
            // Permissions are lowercased before the root test, and the last valid name in
            // iteration order is used.
            p.getEffectivePermissions().stream().filter(PermissionAttachmentInfo::getValue).map(PermissionAttachmentInfo::getPermission).map(String::toLowerCase).filter(r -> r.startsWith(permissionRoot)).map(r -> r.replace(permissionRoot, "")).forEach(r -> {
                if(valid(r)) {
                    particle = r;
                }
            });
            if(!particle.equalsIgnoreCase("none")) {
                spawntrail(proj, p, Effect.valueOf(particle.toUpperCase()));
            }
        }
    }

    /**
     * Runs every tick starting immediately, until the projectile is removed. The effect plays only
     * while the projectile is airborne and not dead.
     */
    private void spawntrail(Entity proj, Player p, Effect trailType) {
        BukkitScheduler scheduler = Bukkit.getServer().getScheduler();
        // A holder array, because the Runnable needs its own task ID, which is assigned only after
        // scheduling.
        int[] taskId = new int[1];
        taskId[0] = scheduler.scheduleSyncRepeatingTask(main, new Runnable() {
            @Override
            public void run() {
                // A removed projectile never comes back, so the trail task stops.
                if(proj.isDead()) {
                    scheduler.cancelTask(taskId[0]);
                    return;
                }
                if(!proj.isOnGround() && !proj.isDead()) {
                    // Data value 0 is passed for every effect, and the world is looked up from the
                    // shooter, not from the arrow.
                    Bukkit.getWorld(p.getWorld().getName()).playEffect(proj.getLocation(), trailType, 0);
                }
            }
        }, 0, 1);
    }
}
