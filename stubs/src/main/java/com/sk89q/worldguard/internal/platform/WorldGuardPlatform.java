// Stand-in (stubs/) for WorldGuard 6 and 7: only what Hitmarkers calls; both read one store of cuboid regions.
package com.sk89q.worldguard.internal.platform;

import com.sk89q.worldguard.protection.regions.RegionContainer;

public class WorldGuardPlatform {
    private final RegionContainer container = new RegionContainer();

    public RegionContainer getRegionContainer() { return container; }
}
