// Stand-in (stubs/) for WorldGuard 6 and 7: only what Hitmarkers calls; both read one store of cuboid regions.
package com.sk89q.worldguard.protection.managers;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.Location;

/** The regions of one world; one manager a world name, shared by both WorldGuard versions. */
public class RegionManager {
    private static final Map<String, RegionManager> BY_WORLD = new ConcurrentHashMap<>();
    private final Map<String, ProtectedRegion> regions = new LinkedHashMap<>();

    public static RegionManager forWorld(String worldName) {
        return BY_WORLD.computeIfAbsent(worldName, name -> new RegionManager());
    }

    public void addRegion(ProtectedRegion region) { regions.put(region.getId(), region); }

    public ApplicableRegionSet getApplicableRegions(Location location) {
        return getApplicableRegions(location.getX(), location.getY(), location.getZ());
    }

    public ApplicableRegionSet getApplicableRegions(double x, double y, double z) {
        Set<ProtectedRegion> found = regions.values().stream().filter(region -> region.contains(x, y, z)).collect(Collectors.toSet());
        return new ApplicableRegionSet(found);
    }
}
