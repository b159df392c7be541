/*
 * Region check for the older WorldGuard API. It returns false when no region applies at the
 * player's location. Otherwise it returns true once any applicable region ID appears in the cached
 * whitelist. For example, regions "spawn" and "arena" with whitelist ["arena"] give true.
 */
package dev.eldetro.hm.hooks;

import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import dev.eldetro.hm.Hitmarkers;

import org.bukkit.entity.Player;

public class WorldGuardOldHook {
    public static Boolean isInEnabledRegion(Hitmarkers main, Player p) {
        if (WGBukkit.getRegionManager(p.getWorld()).getApplicableRegions(p.getLocation()).getRegions().isEmpty()) {
            return false;
        }
        for (ProtectedRegion rg : WGBukkit.getRegionManager(p.getWorld()).getApplicableRegions(p.getLocation())) {
            if(main.getNHandler().getCacheHandler().getWorldGuardWhitelist().contains(rg.getId())) {
                return true;
            }
        }
        return false;
    }
}
