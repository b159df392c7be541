// Stand-in (stubs/) for the Minecraft server: the host's own plain implementation.
package standin;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

/** A living entity with 20 health that dies at 0. */
public class StandinMob extends StandinEntity implements LivingEntity {
    double health = 20;

    public StandinMob(String name, UUID uuid, EntityType type, Location location) {
        super(name, uuid, type, location);
    }

    @Override
    public double getHealth() { return health; }

    public void setHealth(double health) { this.health = health; }

    /**
     * Calls no damage event, unlike a real server.
     */
    @Override
    public void damage(double amount) {
        if (dead) return;
        health = Math.max(0, health - amount);
        System.out.println("[damage] " + getName() + " took " + amount + ", health " + health);
        if (health == 0) {
            dead = true;
            System.out.println("[death] " + getName() + " died");
        }
    }
}
