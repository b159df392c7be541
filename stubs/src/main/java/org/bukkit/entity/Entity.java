// Stand-in (stubs/) for the Bukkit API: only the members that Hitmarkers and bStats call.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.Metadatable;

public interface Entity extends Metadatable {
    String getName();

    UUID getUniqueId();

    EntityType getType();

    Location getLocation();

    World getWorld();

    boolean isDead();

    boolean isOnGround();
}
