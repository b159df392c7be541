package dev.eldetro.hm.ndev.handlers;

import dev.eldetro.hm.Hitmarkers;
import dev.eldetro.hm.config.CommentedConfiguration;

import java.io.File;
import java.io.IOException;

/**
 * Owns the four loaded files. Getters return null until generateFiles has run.
 */
public class ConfigHandler {
    // Class where all configuration files are handled.

    // Configuration files are initialized here.
    private CommentedConfiguration configFile;
    private CommentedConfiguration msgFile;
    private CommentedConfiguration soundsFile;
    private CommentedConfiguration dataFile;

    /**
     * Loads config, data, messages and sounds in that order, each the same way.
     */
    public void generateFiles(Hitmarkers main) {
        // Generate config.yml
        File file = new File(main.getDataFolder(), "config.yml");
        // The bundled copy is written only when no file exists, so a file already on disk, edited
        // or not, is kept.
        if (!file.exists())
            main.saveResource("config.yml", false);

        configFile = CommentedConfiguration.loadConfiguration(file);
        // A failed sync is only printed, and loading continues with the file as already read.
        try {
            configFile.syncWithConfig(file, main.getResource("config.yml"), "no");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Generate data.yml
        File file1 = new File(main.getDataFolder(), "data.yml");
        if (!file1.exists())
            main.saveResource("data.yml", false);

        dataFile = CommentedConfiguration.loadConfiguration(file1);
        try {
            dataFile.syncWithConfig(file1, main.getResource("data.yml"), "no");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Generate messages.yml
        File file2 = new File(main.getDataFolder(), "messages.yml");
        if (!file2.exists())
            main.saveResource("messages.yml", false);

        msgFile = CommentedConfiguration.loadConfiguration(file2);
        try {
            msgFile.syncWithConfig(file2, main.getResource("messages.yml"), "no");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Generate sounds.yml
        File file3 = new File(main.getDataFolder(), "sounds.yml");
        if (!file3.exists())
            main.saveResource("sounds.yml", false);

        soundsFile = CommentedConfiguration.loadConfiguration(file3);
        try {
            soundsFile.syncWithConfig(file3, main.getResource("sounds.yml"), "no");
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
