// Stand-in (stubs/) for the Bukkit API: only the members that Hitmarkers and bStats call.
package org.bukkit;

public enum Particle {
    FLAME, SMOKE, CLOUD, CRIT, HEART, NOTE, PORTAL, ENCHANT, WITCH, SOUL_FIRE_FLAME, END_ROD, DRIPPING_WATER
}
