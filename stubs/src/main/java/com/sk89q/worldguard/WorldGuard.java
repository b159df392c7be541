// Stand-in (stubs/) for WorldGuard 6 and 7: only what Hitmarkers calls; both read one store of cuboid regions.
package com.sk89q.worldguard;

import com.sk89q.worldguard.internal.platform.WorldGuardPlatform;

/** WorldGuard 7's entry point. */
public class WorldGuard {
    private static final WorldGuard INSTANCE = new WorldGuard();
    private final WorldGuardPlatform platform = new WorldGuardPlatform();

    public static WorldGuard getInstance() { return INSTANCE; }

    public WorldGuardPlatform getPlatform() { return platform; }
}
