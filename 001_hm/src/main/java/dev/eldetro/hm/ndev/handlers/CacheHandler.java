/*
 * Copies message, sound and setting values from the message, sounds and main configuration files
 * into fields and maps, so other code can query them without reparsing YAML. cache is the entry
 * point: it rebuilds the message map and then the sound map, then overwrites each scalar and list
 * field. Getters hand out the stored references, so fields stay null or zero until cache has run.
 * A later cache call refills the two maps in place but assigns new list objects to the list
 * fields.
 */
package dev.eldetro.hm.ndev.handlers;

import dev.eldetro.hm.Hitmarkers;
import dev.eldetro.hm.ndev.objects.MessageObject;
import dev.eldetro.hm.ndev.objects.SoundObject;

import java.util.HashMap;
import java.util.List;

/*
    CacheHandler, a utility tool for caching data from configuration files
*/

public class CacheHandler {

    private String editablePrefix;
    private Boolean mobsEnabled;
    private Boolean headshotsEnabled;
    private int particleAmount;
    private Double headshotDamage;
    private List<String> entityTypes;
    private List<String> disabledWorlds;
    private List<String> toggleCommands;
    private List<String> worldGuardWhitelist;
    /**
     * Keyed by each direct child name under messages; because cache clears and refills this same
     * map, a reference taken from getMessageMap sees the new contents.
     */
    private HashMap<String, MessageObject> messageMap = new HashMap<>();
    private HashMap<String, SoundObject> soundMap = new HashMap<>();
    private Boolean stripConsole;

    public void cache(Hitmarkers main) {
        cacheMessageFeedback(main);
        cacheSoundFeedback(main);
        // A missing key here yields the configuration library's default, such as false, 0, 0.0,
        // null or an empty list, rather than failing.
        this.stripConsole = main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("stripConsole");
        // The prefix key also sits directly under messages, so cacheMessageFeedback gives it its
        // own MessageObject entry as well.
        this.editablePrefix = main.getNHandler().getConfigurationHandler().getMsgFile().getString("messages.prefix");
        this.mobsEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.mobs.enabled");
        this.entityTypes = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.mobs.entities");
        // Held as a primitive int, so an absent value reads as 0 rather than null.
        this.particleAmount = main.getNHandler().getConfigurationHandler().getConfigFile().getInt("settings.particles.amount");
        this.headshotsEnabled = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("settings.headshots.enabled");
        this.headshotDamage = main.getNHandler().getConfigurationHandler().getConfigFile().getDouble("settings.headshots.extraDamage");
        this.disabledWorlds = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("settings.disabledWorlds");
        this.toggleCommands = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("toggleCommand.commands");
        this.worldGuardWhitelist = main.getNHandler().getConfigurationHandler().getConfigFile().getStringList("hooks.worldguard.whitelist");
    }

    private void cacheMessageFeedback(Hitmarkers main) {
        // Clearing first stops sections removed from the file since the last cache from lingering
        // in the map.
        if (!messageMap.isEmpty()) { messageMap.clear();  }
        // getKeys(false) lists only direct children; if the messages section is absent the call
        // throws, and cache stops before reading sounds or any scalar setting.
        for (String section : main.getNHandler().getConfigurationHandler().getMsgFile().getConfigurationSection("messages").getKeys(false)) {
            MessageObject message = new MessageObject();
            // The object is stored before its setters run, which works because the map holds the
            // same reference that is then filled.
            messageMap.put(section, message);

            // Each path joins the section name with a fixed suffix, e.g. section hit gives
            // messages.hit.chatMessage.enabled.
            message.setChatMessageEnabled(main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".chatMessage.enabled"));
            message.setChatMessageCentered(main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".chatMessage.centered"));
            message.setActionbarEnabled(main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".actionbar.enabled"));
            message.setTitleEnabled(main.getNHandler().getConfigurationHandler().getMsgFile().getBoolean("messages." + section + ".titles.enabled"));
            message.setChatMessageContent(main.getNHandler().getConfigurationHandler().getMsgFile().getStringList("messages." + section + ".chatMessage.content"));
            message.setActionbarContent(main.getNHandler().getConfigurationHandler().getMsgFile().getString("messages." + section + ".actionbar.content"));
            message.setTitleContent(main.getNHandler().getConfigurationHandler().getMsgFile().getString("messages." + section + ".titles.titleContent"));
            message.setSubtitleContent(main.getNHandler().getConfigurationHandler().getMsgFile().getString("messages." + section + ".titles.subtitleContent"));
        }
    }

    private void cacheSoundFeedback(Hitmarkers main) {
        // Same rebuild rule as the message map, applied to the sounds section.
        if (!soundMap.isEmpty()) { soundMap.clear(); }
        for (String section : main.getNHandler().getConfigurationHandler().getSoundsFile().getConfigurationSection("sounds").getKeys(false)) {
            SoundObject sound = new SoundObject();
            soundMap.put(section, sound);

            sound.setEnabled(main.getNHandler().getConfigurationHandler().getSoundsFile().getBoolean("sounds." + section + ".enabled"));
            sound.setName(main.getNHandler().getConfigurationHandler().getSoundsFile().getString("sounds." + section + ".sound"));
            // Read as a double and narrowed to float, so 0.5 becomes 0.5f and a missing value
            // becomes 0.0f.
            sound.setVolume((float) main.getNHandler().getConfigurationHandler().getSoundsFile().getDouble("sounds." + section + ".volume"));
            sound.setPitch((float) main.getNHandler().getConfigurationHandler().getSoundsFile().getDouble("sounds." + section + ".pitch"));
        }
    }

    public String getEditablePrefix() { return editablePrefix; }
    public Boolean getMobsEnabled() { return mobsEnabled; }
    public Boolean getHeadshotsEnabled() { return headshotsEnabled; }
    public int getParticleAmount() { return particleAmount; }
    public Double getHeadshotDamage() { return headshotDamage; }
    public List<String> getEntityTypes() { return entityTypes; }
    public List<String> getDisabledWorlds() { return disabledWorlds; }
    public List<String> getToggleCommands() { return toggleCommands; }
    public List<String> getWorldGuardWhitelist() { return worldGuardWhitelist; }
    public HashMap<String, MessageObject> getMessageMap() { return messageMap; }
    public HashMap<String, SoundObject> getSoundMap() { return soundMap; }
    public Boolean getStripConsole() { return stripConsole; }

}
