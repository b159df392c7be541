// Stand-in (stubs/) for WorldGuard 6 and 7: only what Hitmarkers calls; both read one store of cuboid regions.
package com.sk89q.worldguard.protection;

import java.util.Iterator;
import java.util.Set;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class ApplicableRegionSet implements Iterable<ProtectedRegion> {
    private final Set<ProtectedRegion> regions;

    public ApplicableRegionSet(Set<ProtectedRegion> regions) { this.regions = regions; }

    public Set<ProtectedRegion> getRegions() { return regions; }

    @Override
    public Iterator<ProtectedRegion> iterator() { return regions.iterator(); }
}
