// Stand-in (stubs/) for WorldGuard 6 and 7: only what Hitmarkers calls; both read one store of cuboid regions.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.managers.RegionManager;

import org.bukkit.World;

/** WorldGuard 6's entry point. */
public class WGBukkit {
    public static RegionManager getRegionManager(World world) {
        return RegionManager.forWorld(world.getName());
    }
}
