/*
 * Answers whether a player is in a hitmarker-enabled region: the newer WorldGuard hook decides
 * when available, otherwise the answer is true.
 */
package dev.eldetro.hm.hooks;

import dev.eldetro.hm.Hitmarkers;

import org.bukkit.entity.Player;

public class WorldGuardDecider {

    public static Boolean isInEnabledRegion(Hitmarkers main, Player p) {
        if (main.getNHandler().getHooksHandler().getNewWorldGuardAvailable()) {
            return WorldGuardNewHook.isInEnabledRegion(main, p);
        }
        return true;
    }

}
