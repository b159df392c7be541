/*
 * Detects whether WorldGuard, Towny and PlaceholderAPI are present and enabled, sets matching
 * availability flags, counts them and reports progress on the console. checkForHooks does not
 * check at once but schedules a synchronous task 60 ticks later, so every getter reads false until
 * that task runs. Flags are only ever set to true here, never cleared by a later call.
 */
package dev.eldetro.hm.ndev.handlers;

import dev.eldetro.hm.Hitmarkers;

import org.bukkit.Bukkit;

/*
    HooksHandler, a utility tool for detecting supported 3rd party plugins
*/

public class HooksHandler {

    private Boolean placeholderAPIAvailable = false;
    private Boolean oldWorldGuardAvailable  = false;
    private Boolean newWorldGuardAvailable   = false;
    private Boolean townyAdvancedAvailable   = false;
    /**
     * Reset when checkForHooks is called and increased inside the scheduled task.
     */
    private int hookCount;

    public void checkForHooks(final Hitmarkers main) {
        this.hookCount = 0;
        // 60 ticks is about three seconds at the standard 20 ticks per second.
        Bukkit.getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
            @Override
            public void run() {
                main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_START", main.prefix);
                // Checking for null first keeps isEnabled from being called on a plugin that is
                // not installed.
                if ((Bukkit.getServer().getPluginManager().getPlugin("WorldGuard") != null) && (Bukkit.getServer().getPluginManager().getPlugin("WorldGuard").isEnabled())) {
                    // The version string prefix picks the flag: 7.0.4 sets the new flag, 6.2 the
                    // old one.
                    if (Bukkit.getServer().getPluginManager().getPlugin("WorldGuard").getDescription().getVersion().startsWith("7.")) {
                        newWorldGuardAvailable = true;
                        main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_SUCCESS", main.prefix, "WorldGuard 7");
                    } else if (Bukkit.getServer().getPluginManager().getPlugin("WorldGuard").getDescription().getVersion().startsWith("6.")) {
                        oldWorldGuardAvailable = true;
                        main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_SUCCESS", main.prefix, "WorldGuard 6");
                    }
                    // This counts any enabled WorldGuard, including a version starting with
                    // neither 6. nor 7., which sets no flag.
                    hookCount++;
                }
                if ((Bukkit.getServer().getPluginManager().getPlugin("Towny") != null) && (Bukkit.getServer().getPluginManager().getPlugin("Towny").isEnabled())) {
                    townyAdvancedAvailable = true;
                    main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_SUCCESS", main.prefix, "Towny");
                    hookCount++;
                }
                // Uses isPluginEnabled by name, which answers the same question as the isEnabled
                // checks above.
                if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null && Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
                    main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_SUCCESS", main.prefix, "PlaceholderAPI");
                    placeholderAPIAvailable = true;
                    hookCount++;
                }
                // The count goes to the console as text; finding WorldGuard and Towny passes "2".
                if (hookCount != 0) {
                    main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_END_SUCCESS", main.prefix, Integer.toString(hookCount));
                } else {
                    main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("HOOK_END_FAIL", main.prefix);
                }
            }
        }, 60L);
    }

    public Boolean getPlaceholderAPIAvailable() { return placeholderAPIAvailable; }
    public Boolean getOldWorldGuardAvailable() { return oldWorldGuardAvailable; }
    public Boolean getNewWorldGuardAvailable() { return newWorldGuardAvailable; }
    public Boolean getTownyAdvancedAvailable() { return townyAdvancedAvailable; }

}
