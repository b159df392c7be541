// Stand-in (stubs/) for the Bukkit API: only the members that Hitmarkers and bStats call.
package org.bukkit;

public enum Effect {
    SMOKE, MOBSPAWNER_FLAMES, ENDER_SIGNAL, POTION_BREAK, FLAME, HEART, CLOUD, CRIT, NOTE, PORTAL
}
