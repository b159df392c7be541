package dev.eldetro.hm.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * bStats metrics for this plugin; bStats is shaded into the plugin jar and relocated.
 */
public class Metrics extends org.bstats.bukkit.Metrics {
    public Metrics(JavaPlugin plugin, int serviceId) {
        super(plugin, serviceId);
    }
}
