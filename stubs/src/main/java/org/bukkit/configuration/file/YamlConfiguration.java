// Stand-in (stubs/) for the Bukkit API: only the members that Hitmarkers and bStats call.
package org.bukkit.configuration.file;

import java.io.File;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A configuration read from and written to YAML with SnakeYAML. */
public class YamlConfiguration extends FileConfiguration {
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public YamlConfigurationOptions options() { return options; }

    @Override
    public String saveToString() {
        // Unset defaults are written into the stored values, so isSet reports them afterwards,
        // unlike Bukkit, which only adds them to the dumped output.
        if (options.copyDefaults) defaults.forEach((path, value) -> { if (!isSet(path)) set(path, value); });
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dumper.setIndent(2);
        StringBuilder out = new StringBuilder();
        if (options.header != null) for (String line : options.header.split("\n")) out.append("# ").append(line).append('\n');
        return out.append(map.isEmpty() ? "" : new Yaml(dumper).dump(map)).toString();
    }

    @Override
    public void loadFromString(String contents) {
        map.clear();
        Object loaded = new Yaml().load(contents);
        // A top level that is not a map leaves the configuration empty, where Bukkit throws
        // InvalidConfigurationException.
        if (loaded instanceof Map) ((Map<?, ?>) loaded).forEach((key, value) -> copy(String.valueOf(key), value));
    }

    private void copy(String path, Object value) {
        if (value instanceof Map) {
            set(path, new java.util.LinkedHashMap<String, Object>());
            ((Map<?, ?>) value).forEach((key, child) -> copy(path + "." + key, child));
        } else set(path, value);
    }

    /** Loads the file; a missing or unreadable one gives an empty configuration, as Bukkit does. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (!file.exists()) return config;
        try {
            config.load(file);
        } catch (Exception ex) {
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, ex);
        }
        return config;
    }
}
