// Stand-in (stubs/) for the Minecraft server: the host's own plain implementation.
package standin;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/** What every entity has: a name, an id, a place, metadata keys, and whether it is gone. */
public class StandinEntity implements Entity {
    private final String name;
    private final UUID uuid;
    private final EntityType type;
    Location location;
    boolean dead;
    boolean onGround;
    public final Set<String> metadata = new HashSet<>();

    public StandinEntity(String name, UUID uuid, EntityType type, Location location) {
        this.name = name;
        this.uuid = uuid;
        this.type = type;
        this.location = location;
    }

    @Override
    public String getName() { return name; }

    @Override
    public UUID getUniqueId() { return uuid; }

    @Override
    public EntityType getType() { return type; }

    @Override
    public Location getLocation() { return location; }

    @Override
    public World getWorld() { return location.getWorld(); }

    @Override
    public boolean isDead() { return dead; }

    @Override
    public boolean isOnGround() { return onGround; }

    @Override
    public boolean hasMetadata(String metadataKey) { return metadata.contains(metadataKey); }
}
