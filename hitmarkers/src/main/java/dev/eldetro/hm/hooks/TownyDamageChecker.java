/*
 * Asks Towny whether it would prevent projectile damage from attacker to defender, returning true
 * when the hit should be dropped; the Towny plugin instance is fetched once, when the class loads.
 */
package dev.eldetro.hm.hooks;

import com.palmergames.bukkit.towny.Towny;
import com.palmergames.bukkit.towny.utils.CombatUtil;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDamageEvent;

public class TownyDamageChecker {

    private static Towny towny = (Towny) Bukkit.getServer().getPluginManager().getPlugin("Towny");

    public static Boolean cancelDamage(Entity attacker, Entity defender) {
        return CombatUtil.preventDamageCall(towny, attacker, defender, EntityDamageEvent.DamageCause.PROJECTILE);
    }

}
