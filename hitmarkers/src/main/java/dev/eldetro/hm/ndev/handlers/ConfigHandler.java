/*
 * Prepares the four YAML files the plugin reads. For each of config, data, messages and sounds, it
 * copies the bundled default into the data folder when the file is missing, loads it, and syncs it
 * against the bundled copy. generateFiles must run before any getter is used, because the fields
 * stay null until then. CacheHandler reads the messages, sounds and config files through these
 * getters.
 */
package dev.eldetro.hm.ndev.handlers;

import dev.eldetro.hm.Hitmarkers;
import dev.eldetro.hm.config.CommentedConfiguration;

import java.io.File;
import java.io.IOException;

public class ConfigHandler {
    // Class where all configuration files are handled.

    // Configuration files are initialized here.
    private CommentedConfiguration configFile;
    private CommentedConfiguration msgFile;
    private CommentedConfiguration soundsFile;
    private CommentedConfiguration dataFile;

    public void generateFiles(Hitmarkers main) {
        // Generate config.yml
        File configYml = new File(main.getDataFolder(), "config.yml");
        // saveResource is called with replace set to false and only when the file is absent, so a
        // file the user has already edited is never overwritten here.
        if (!configYml.exists())
            main.saveResource("config.yml", false);

        configFile = CommentedConfiguration.loadConfiguration(configYml);
        try {
            // The loaded file stays assigned even when the sync fails; the IOException is only
            // printed, and the next file is still processed.
            configFile.syncWithConfig(configYml, main.getResource("config.yml"), "no");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Generate data.yml
        File dataYml = new File(main.getDataFolder(), "data.yml");
        if (!dataYml.exists())
            main.saveResource("data.yml", false);

        dataFile = CommentedConfiguration.loadConfiguration(dataYml);
        try {
            dataFile.syncWithConfig(dataYml, main.getResource("data.yml"), "no");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Generate messages.yml
        File messagesYml = new File(main.getDataFolder(), "messages.yml");
        if (!messagesYml.exists())
            main.saveResource("messages.yml", false);

        msgFile = CommentedConfiguration.loadConfiguration(messagesYml);
        try {
            msgFile.syncWithConfig(messagesYml, main.getResource("messages.yml"), "no");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Generate sounds.yml
        File soundsYml = new File(main.getDataFolder(), "sounds.yml");
        if (!soundsYml.exists())
            main.saveResource("sounds.yml", false);

        soundsFile = CommentedConfiguration.loadConfiguration(soundsYml);
        try {
            soundsFile.syncWithConfig(soundsYml, main.getResource("sounds.yml"), "no");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Return methods
    public CommentedConfiguration getConfigFile() {
        return configFile;
    }

    public CommentedConfiguration getMsgFile() {
        return msgFile;
    }

    public CommentedConfiguration getSoundsFile() { return soundsFile; }

    public CommentedConfiguration getDataFile() { return dataFile; }
}
