/*
 * Picks which WorldGuard hook decides region checks, trying the old API first. With neither hook
 * available it returns true, so region rules never block feedback.
 */
package dev.eldetro.hm.hooks;

import dev.eldetro.hm.Hitmarkers;

import org.bukkit.entity.Player;

public class WorldGuardDecider {
    public static Boolean isInEnabledRegion(Hitmarkers main, Player p) {
//        WorldGuard
        if (main.getNHandler().getHooksHandler().getOldWorldGuardAvailable()) {
            return WorldGuardOldHook.isInEnabledRegion(main, p);
        } else if (main.getNHandler().getHooksHandler().getNewWorldGuardAvailable()){
            return WorldGuardNewHook.isInEnabledRegion(main, p);
        } else {
            return true;
        }
    }
}
