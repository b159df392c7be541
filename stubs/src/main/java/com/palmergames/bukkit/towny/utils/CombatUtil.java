// Stand-in (stubs/) for Towny: only what Hitmarkers calls.
package com.palmergames.bukkit.towny.utils;

import com.palmergames.bukkit.towny.Towny;

import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class CombatUtil {
    /** True when the damage must not happen: here, when the defender's world has PvP off. */
    public static boolean preventDamageCall(Towny plugin, Entity attacker, Entity defender, DamageCause cause) {
        return !defender.getWorld().getPVP();
    }
}
