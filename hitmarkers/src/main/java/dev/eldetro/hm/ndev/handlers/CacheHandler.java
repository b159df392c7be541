/*
 * Copies values out of the loaded messages, sounds and main configuration files into fields and
 * two maps, so later code can read them without going back to the files. cache must run after
 * ConfigHandler has loaded its files, since it reads them through the shared handler holder.
 * Before the first call every boxed field and list is null. Each call rebuilds the message and
 * sound maps first, then sets the console flag, the debug switch and the remaining settings.
 */
package dev.eldetro.hm.ndev.handlers;

import dev.eldetro.hm.Hitmarkers;
import dev.eldetro.hm.ndev.objects.MessageObject;
import dev.eldetro.hm.ndev.objects.SoundObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class CacheHandler {
    // Caches all configuration values from their respective files.

    // Config values
    private String editablePrefix;
    /**
     * Boxed types stay null until cache runs, so unboxing one before then throws.
     */
    private Boolean mobsEnabled;
    private Boolean headshotsEnabled;
    private Boolean notifyForUpdates;
    private int particleAmount;
    private Double headshotDamage;
    private List<String> entityTypes;
    private List<String> disabledWorlds;
    private List<String> toggleCommands;
    private List<String> worldGuardWhitelist;
    /**
     * Keyed by each direct child name under "messages". The same map object lives as long as this
     * handler and is refilled in place, so a reference taken from getMessageMap sees later
     * reloads.
     */
    private HashMap<String, MessageObject> messageMap = new HashMap<>();
    private HashMap<String, SoundObject> soundMap = new HashMap<>();

    // Other values
    private Boolean stripConsole;

    // Where all the config values are cached
    public void cache(Hitmarkers main) {
        // If either of these throws, nothing after it in cache runs, and the remaining fields keep
        // their previous values.
        cacheMessageFeedback(main);
        cacheSoundFeedback(main);

        stripConsole = main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("stripConsole");

        // Debug mode depends only on whether a file named ndev.debug exists in the plugin's data
        // folder, not on what it contains, and it is checked again on every cache call.
        File debugEnabled = new File(main.getDataFolder(), "ndev.debug");
        NDebug.setEnabled(debugEnabled.exists());

        // Read from the messages file, not the main config, unlike the settings that follow.
        editablePrefix = main.getNHandler().getConfigurationHandler().getMsgFile().getString("messages.prefix");
        notifyForUpdates = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("updates.notifications");
        mobsEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.mobs.enabled");
        entityTypes = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.mobs.entities");
        particleAmount = main.getNHandler().getConfigurationHandler().getConfigFile().getInt("settings.particles.amount");
        headshotsEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.headshots.enabled");
        headshotDamage = main.getNHandler().getConfigurationHandler().getConfigFile().getDouble("settings.headshots.extraDamage");
        disabledWorlds = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.disabledWorlds");
        toggleCommands = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("toggleCommand.commands");
        worldGuardWhitelist = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("hooks.worldguard.whitelist");
    }

    // Caches the message feedback configuration
    private void cacheMessageFeedback(Hitmarkers main) {
        // If the messageMap isn't empty, clear the data so the cache is synced with the existing files
        if(!messageMap.isEmpty()) {
            // Without clearing, sections deleted from the file would keep their old entries;
            // sections still present would simply be replaced by put.
            messageMap.clear();
        }

        // Cache messages in loop
        for (String section : main.getNHandler().getConfigurationHandler().getMsgFile().getConfigurationSection("messages").getKeys(false)){
            MessageObject message = new MessageObject();
            // Stored before its fields are set; the setters below change the same object already
            // in the map.
            messageMap.put(section, message);

            // Each path is built from the section name, so section "hit" reads
            // messages.hit.chatMessage.enabled.
            message.setChatMessageEnabled(main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".chatMessage.enabled"));
            message.setChatMessageCentered(main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".chatMessage.centered"));
            message.setChatMessageContent(main.getNHandler().getConfigurationHandler().getMsgFile().getStringList("messages." + section + ".chatMessage.content"));

            message.setActionbarEnabled(main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".actionbar.enabled"));
            message.setActionbarContent(main.getNHandler().getConfigurationHandler().getMsgFile().getString("messages." + section + ".actionbar.content"));
            message.setActionbarDuration(main.getNHandler().getConfigurationHandler().getMsgFile().getInt("messages." + section + ".actionbar.duration"));

            message.setTitleEnabled(main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".titles.enabled"));
            message.setTitleContent(main.getNHandler().getConfigurationHandler().getMsgFile().getString("messages." + section + ".titles.titleContent"));
            message.setSubtitleContent(main.getNHandler().getConfigurationHandler().getMsgFile().getString("messages." + section + ".titles.subtitleContent"));
        }
    }

    // Caches the sound feedback configuration
    private void cacheSoundFeedback(Hitmarkers main) {
        // If the soundMap isn't empty, clear the data so the cache is synced with the existing files
        if(!soundMap.isEmpty()) {
            soundMap.clear();
        }

        // Cache sounds in loop
        for (String section : main.getNHandler().getConfigurationHandler().getSoundsFile().getConfigurationSection("sounds").getKeys(false)){
            SoundObject sound = new SoundObject();
            soundMap.put(section, sound);

            sound.setEnabled(main.getNHandler().getConfigurationHandler().getSoundsFile().getBoolean("sounds." + section + ".enabled"));
            sound.setName(main.getNHandler().getConfigurationHandler().getSoundsFile().getString("sounds." + section + ".sound"));
            // Read as double and narrowed to float, so 0.5 in the file becomes 0.5f.
            sound.setVolume((float) main.getNHandler().getConfigurationHandler().getSoundsFile().getDouble("sounds." + section + ".volume"));
            sound.setPitch((float) main.getNHandler().getConfigurationHandler().getSoundsFile().getDouble("sounds." + section + ".pitch"));
        }
    }

    // Return methods
    public String getEditablePrefix() { return editablePrefix; }

    public Boolean getMobsEnabled() {
        return mobsEnabled;
    }

    public Boolean getHeadshotsEnabled() {
        return headshotsEnabled;
    }

    public Boolean getNotifyForUpdates() {
        return notifyForUpdates;
    }

    public int getParticleAmount() {
        return particleAmount;
    }

    public Double getHeadshotDamage() {
        return headshotDamage;
    }

    public List<String> getEntityTypes() {
        return entityTypes;
    }

    public List<String> getDisabledWorlds() {
        return disabledWorlds;
    }

    public List<String> getToggleCommands() {
        return toggleCommands;
    }

    public List<String> getWorldGuardWhitelist() { return worldGuardWhitelist; }

    public HashMap<String, MessageObject> getMessageMap() { return messageMap; }

    public HashMap<String, SoundObject> getSoundMap() { return soundMap; }

    public Boolean getStripConsole() { return stripConsole; }
}
