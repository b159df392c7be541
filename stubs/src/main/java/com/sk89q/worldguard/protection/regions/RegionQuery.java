// Stand-in (stubs/) for WorldGuard 6 and 7: only what Hitmarkers calls; both read one store of cuboid regions.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.util.Location;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;

public class RegionQuery {
    public ApplicableRegionSet getApplicableRegions(Location location) {
        return RegionManager.forWorld(location.getWorldName()).getApplicableRegions(location.getX(), location.getY(), location.getZ());
    }
}
