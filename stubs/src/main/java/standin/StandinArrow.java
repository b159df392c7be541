// Stand-in (stubs/) for the Minecraft server: the host's own plain implementation.
package standin;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.projectiles.ProjectileSource;

public class StandinArrow extends StandinEntity implements Arrow {
    /**
     * The shooter is fixed at creation; Bukkit's Projectile also has setShooter.
     */
    private final ProjectileSource shooter;

    public StandinArrow(ProjectileSource shooter, Location location) {
        super("Arrow", UUID.randomUUID(), EntityType.ARROW, location);
        this.shooter = shooter;
    }

    @Override
    public ProjectileSource getShooter() { return shooter; }
}
