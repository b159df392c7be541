// Stand-in (stubs/) for the Bukkit API: only the members that Hitmarkers and bStats call.
package org.bukkit.plugin;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final Map<String, Map<String, Object>> commands;

    /**
     * Fields are taken unchecked, while Bukkit's reading of plugin.yml rejects a missing name,
     * version or main.
     */
    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass, Map<String, Map<String, Object>> commands) {
        this.name = pluginName;
        this.version = pluginVersion;
        this.main = mainClass;
        this.commands = commands == null ? new LinkedHashMap<>() : commands;
    }

    public String getName() { return name; }

    public String getVersion() { return version; }

    public String getMain() { return main; }

    public Map<String, Map<String, Object>> getCommands() { return commands; }

    public String getFullName() { return name + " v" + version; }
}
