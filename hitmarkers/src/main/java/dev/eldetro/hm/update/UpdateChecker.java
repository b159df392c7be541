package dev.eldetro.hm.update;

import dev.eldetro.hm.Hitmarkers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Asks the update address for the latest version, as plain text. The address is the system
 * property hitmarkers.updateUrl, by default the resource's page.
 */
public class UpdateChecker {

    private Hitmarkers plugin;
    private int resourceId;
    private String latestVersion;

    public UpdateChecker(Hitmarkers plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    /**
     * True when the latest version differs from the running one.
     */
    public boolean checkForUpdates() throws IOException {
        // The system property, when set, replaces the whole address; otherwise the resource id
        // ends it.
        URLConnection connection = new URL(System.getProperty("hitmarkers.updateUrl", "https://downloads.example/r/api/hm/" + resourceId)).openConnection();
        // 5000 ms each for connecting and reading, so a silent server cannot hold the caller
        // indefinitely.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            // An empty response makes readLine return null; the NullPointerException from trim
            // reaches UpdateHandler's catch.
            latestVersion = reader.readLine().trim();
        }
        return !latestVersion.equals(plugin.getDescription().getVersion());
    }

    public String getLatestVersion() {
        return latestVersion;
    }
}
