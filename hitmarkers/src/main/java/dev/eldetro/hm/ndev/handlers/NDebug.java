package dev.eldetro.hm.ndev.handlers;

/**
 * Debug switch, set from whether the file ndev.debug exists in the data folder.
 */
public class NDebug {
    /**
     * Off until setEnabled(true) runs; static, so one switch for the whole plugin.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        NDebug.enabled = enabled;
    }
}
