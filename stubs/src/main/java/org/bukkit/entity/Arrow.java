// Stand-in (stubs/) for the Bukkit API: only the members that Hitmarkers and bStats call.
package org.bukkit.entity;

public interface Arrow extends Projectile {
}
