package dev.eldetro.hm.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML configuration that can be brought in line with the copy bundled in the plugin jar.
 */
public class CommentedConfiguration extends YamlConfiguration {

    public static CommentedConfiguration loadConfiguration(File file) {
        CommentedConfiguration config = new CommentedConfiguration();
        // As with Bukkit's loader, a missing or unreadable file gives an empty configuration.
        if (file.exists()) {
            try {
                config.load(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    /**
     * Adds every key that the bundled file has and this one lacks, keeping the values already set,
     * then saves to file. Keys under an ignored section are left out.
     */
    public void syncWithConfig(File file, InputStream resource, String... ignoredSections) throws IOException {
        if (resource == null) return;
        YamlConfiguration bundled = new YamlConfiguration();
        try (Reader reader = new InputStreamReader(resource, StandardCharsets.UTF_8)) {
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[4096];
            for (int n; (n = reader.read(buffer)) > 0; ) text.append(buffer, 0, n);
            bundled.loadFromString(text.toString());
        }
        boolean changed = false;
        for (String key : bundled.getKeys(true)) {
            if (bundled.isConfigurationSection(key) || contains(key) || isIgnored(key, ignoredSections)) continue;
            set(key, bundled.get(key));
            changed = true;
        }
        // Saved only when a key was added, so a file the user has not outgrown keeps its comments.
        if (changed) save(file);
    }

    private static boolean isIgnored(String key, String... ignoredSections) {
        for (String section : ignoredSections) {
            if (key.equals(section) || key.startsWith(section + ".")) return true;
        }
        return false;
    }
}
