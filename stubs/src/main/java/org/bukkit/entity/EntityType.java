// Stand-in (stubs/) for the Bukkit API: only the members that Hitmarkers and bStats call.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ARROW, ZOMBIE, SKELETON, CREEPER, SPIDER, ENDERMAN, COW, PIG, SHEEP, CHICKEN, VILLAGER, ARMOR_STAND
}
