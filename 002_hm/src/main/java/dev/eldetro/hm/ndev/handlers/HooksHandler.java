/*
 * Detects optional plugins on the server and records which ones this plugin can hook into.
 * checkForHooks schedules one task that runs 60 ticks later on the server thread. That task checks
 * WorldGuard, Towny and PlaceholderAPI in that order, sets the matching flag, logs each success
 * and ends with a summary that carries the hook count. Until the task has run, every getter
 * returns false.
 */
package dev.eldetro.hm.ndev.handlers;

import dev.eldetro.hm.Hitmarkers;

import org.bukkit.Bukkit;

public class HooksHandler {
    // Handles all hooks available.

    // Hooks are cached in booleans here
    private Boolean placeholderAPIAvailable = false;
    private Boolean oldWorldGuardAvailable = false;
    private Boolean newWorldGuardAvailable = false;
    private Boolean townyAdvancedAvailable = false;

    /**
     * Counts the hooks found by the latest scan and is only used to choose and fill the summary
     * message.
     */
    private int hookCount;

    // Check if hooks are available
    public void checkForHooks(Hitmarkers main) {
        // Reset happens at once, before the delayed task runs, so each call counts from zero, but
        // the flags are never set back to false here.
        hookCount = 0;
        // The 60 tick delay (about three seconds at the normal 20 ticks per second) gives other
        // plugins time to finish enabling before isEnabled is asked.
        Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
            @Override
            public void run() {
                main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_START", main.prefix);

                /*
                Look for all hooks and enable them.
                 */
                // ------------------ WORLDGUARD ------------------
                if(Bukkit.getServer().getPluginManager().getPlugin("WorldGuard") != null && Bukkit.getServer().getPluginManager().getPlugin("WorldGuard").isEnabled()) {
                    // Only a version string starting with "7." sets the flag and logs success; a
                    // version starting with "6." is counted below but sets nothing.
                    if (Bukkit.getServer().getPluginManager().getPlugin("WorldGuard").getDescription().getVersion().startsWith("7.")) {
                        newWorldGuardAvailable = true;
                        main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_SUCCESS", main.prefix, "WorldGuard 7");
                    }
                    // The count goes up for any enabled WorldGuard, whatever its version, so it
                    // can be higher than the number of flags set to true.
                    hookCount++;
                }

                // ------------------- TOWNY ------------------
                if(Bukkit.getServer().getPluginManager().getPlugin("Towny") != null && Bukkit.getServer().getPluginManager().getPlugin("Towny").isEnabled()) {
                    townyAdvancedAvailable = true;
                    main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_SUCCESS", main.prefix, "Towny");
                    hookCount++;
                }

                // ------------------- PLACEHOLDERAPI ----------------
                if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null && Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
                    main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_SUCCESS", main.prefix, "PlaceholderAPI");
                    placeholderAPIAvailable = true;
                    hookCount++;
                }

                // Check if any hooks enabled and send messages.
                if(hookCount != 0) {
                    // The count is passed as text, so two hooks found gives "2".
                    main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_END_SUCCESS", main.prefix, Integer.toString(hookCount));
                } else {
                    main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_END_FAIL", main.prefix);
                }
            }
        }, 60L);
    }

    // Return methods
    public Boolean getPlaceholderAPIAvailable() { return placeholderAPIAvailable; }

    public Boolean getOldWorldGuardAvailable() { return oldWorldGuardAvailable; }

    public Boolean getNewWorldGuardAvailable() { return newWorldGuardAvailable; }

    public Boolean getTownyAdvancedAvailable() { return townyAdvancedAvailable; }
}
