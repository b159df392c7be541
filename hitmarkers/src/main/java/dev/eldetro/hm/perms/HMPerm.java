package dev.eldetro.hm.perms;

/**
 * The plugin's permissions; HMPermHandler maps each to its node.
 */
public enum HMPerm {
    USER_VIEW,
    USER_COMMAND_TOGGLE,
    USER_FEATURE_TRAIL,
    /**
     * Holding ADMIN alone does not grant ADMIN_RELOAD or ADMIN_VERSION.
     */
    ADMIN,
    ADMIN_RELOAD,
    ADMIN_VERSION
}
