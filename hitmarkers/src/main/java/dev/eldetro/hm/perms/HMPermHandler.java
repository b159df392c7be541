package dev.eldetro.hm.perms;

import java.util.HashMap;

/**
 * Holds the permission node of each HMPerm. The map is empty until loadPerms runs.
 */
public class HMPermHandler {

    private HashMap<HMPerm, String> permMap = new HashMap<>();

    /**
     * Until this runs, looking up any node returns null. Running it again only overwrites the same
     * six entries.
     */
    public void loadPerms() {
        permMap.put(HMPerm.USER_VIEW, "hitmarkers.view");
        permMap.put(HMPerm.USER_COMMAND_TOGGLE, "hitmarkers.toggle");
        // Root of the trail nodes, in lower case; the particle name follows, e.g. hitmarkers.trail.flame
        permMap.put(HMPerm.USER_FEATURE_TRAIL, "hitmarkers.trail.");
        permMap.put(HMPerm.ADMIN, "hitmarkers.admin");
        permMap.put(HMPerm.ADMIN_RELOAD, "hitmarkers.admin.reload");
        permMap.put(HMPerm.ADMIN_VERSION, "hitmarkers.admin.version");
    }

    public HashMap<HMPerm, String> getPermMap() { return permMap; }
}
