/*
 * Main plugin class that starts and stops the hitmarker features. onEnable runs a fixed sequence:
 * it writes and caches the configuration, loads console messages, builds the console prefix, and
 * registers the listeners and the /hitmarkers command. It then checks hooks and updates, reloads
 * the saved toggled players, starts metrics, and loads permissions and text components. The static
 * toggled list is shared with the listeners, and the hit listener gives no feedback to players in
 * it. onDisable writes that list back to data.yml so it survives a restart.
 */
package dev.eldetro.hm;

import dev.eldetro.hm.commands.HitmarkerCommand;
import dev.eldetro.hm.commands.HitmarkerTabComplete;
import dev.eldetro.hm.listeners.HitmarkerHit;
import dev.eldetro.hm.listeners.HitmarkerToggleCommand;
import dev.eldetro.hm.listeners.JoinUpdateNotifier;
import dev.eldetro.hm.listeners.ProjectileTrailNewVer;
import dev.eldetro.hm.listeners.ProjectileTrailOldVer;
import dev.eldetro.hm.ndev.EldetroHandler;
import dev.eldetro.hm.ndev.EldetroUtils;
import dev.eldetro.hm.perms.HMPermHandler;
import dev.eldetro.niridiumcolorapi.IridiumColorAPI;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Hitmarkers extends JavaPlugin {
    /**
     * Set by the constructor, so getInstance returns null until Bukkit has constructed the plugin.
     */
    private static Hitmarkers instance = null;
    private EldetroHandler nHandler = new EldetroHandler();
    private EldetroUtils nUtils = new EldetroUtils();
    private HMPermHandler permHandler = new HMPermHandler();
    /**
     * UUIDs of players who switched hitmarkers off. Entries are stored as strings under data.save,
     * and loadCachedData appends them to this list.
     */
    public static List<UUID> toggled = new ArrayList<>();

    public static Hitmarkers getInstance() {
        return instance;
    }

    /**
     * Stays null until onEnable assigns it, and it must be assigned before the STARTUP console
     * message that uses it.
     */
    public String prefix;

    public Hitmarkers() {
        instance = this;
    }

    @Override
    public void onEnable(){
        generateFiles();
        cache();
        getNHandler().getMessageFeedbackHandler().loadConsoleMessages();
        // Only version strings containing 1.16 to 1.19 get the gradient. Any other server, for
        // example one reporting 1.20, gets the plain colour-code prefix.
        if (Bukkit.getVersion().contains("1.16") || Bukkit.getVersion().contains("1.17") || Bukkit.getVersion().contains("1.18") || Bukkit.getVersion().contains("1.19")) {
            prefix = IridiumColorAPI.process("&8[<GRADIENT:FF0000>Hitmarkers</GRADIENT:FFA2A2>&8]");
        } else {
            prefix = IridiumColorAPI.process("&8[&cHitmarkers&8]");
        }
        getNHandler().getMessageFeedbackHandler().sendConsoleMessage("STARTUP", prefix, getDescription().getVersion());
        fetchAliases();
        registerEvents();
        registerCommands();
        checkHooks();
        checkUpdates();
        loadCachedData();
        startMetricsService();
        getPermHandler().loadPerms();
        getNHandler().getMessageFeedbackHandler().loadTextComponents(this);
    }

    public void generateFiles() {
        getNHandler().getConfigurationHandler().generateFiles(instance);
    }
    public void cache() {
        getNHandler().getCacheHandler().cache(instance);
    }

    private void checkUpdates() {
        getNHandler().getUpdateHandler().checkForUpdates(instance);
    }

    private void checkHooks() {
        getNHandler().getHooksHandler().checkForHooks(instance);
    }

    private void fetchAliases() {
        getNUtils().fetchAliases(instance);
    }

    private void startMetricsService() {
        // The ID that identifies this plugin to the bStats Metrics service.
        int pluginId = 6043;
        new Metrics(this, pluginId);
    }

    @Override
    public void onDisable() {
        // The timer stops before the file save at 101, so the reported time covers only copying
        // the list into the data file. For example, 2,500,000 ns is reported as 2, because
        // toMillis truncates.
        long timer = System.nanoTime();
        List<String> uuids = new ArrayList<String>();
        toggled.forEach(uuid -> {
            uuids.add(uuid.toString());
        });
        // Replaces the whole data.save entry, so an empty toggled list is saved as an empty list.
        getNHandler().getConfigurationHandler().getDataFile().set("data.save", uuids);
        timer = System.nanoTime() - timer;
        final int ms = (int) TimeUnit.NANOSECONDS.toMillis(timer);
        try {
            getNHandler().getConfigurationHandler().getDataFile().save(new File(getDataFolder(), "data.yml"));
            getNHandler().getMessageFeedbackHandler().sendConsoleMessage("SHUTDOWN_SAVE_SUCCESS", prefix, Integer.toString(ms));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void loadCachedData() {
        // On a data file with no data section nothing is loaded. UUID.fromString throws
        // IllegalArgumentException on a malformed entry, and this method does not catch it.
        if(getNHandler().getConfigurationHandler().getDataFile().isConfigurationSection("data")) {
            for(String uuids : getNHandler().getConfigurationHandler().getDataFile().getStringList("data.save")) {
                toggled.add(UUID.fromString(uuids));
            }
        }
    }

    private void registerEvents() {
        Bukkit.getPluginManager().registerEvents(new HitmarkerHit(this), this);
        Bukkit.getPluginManager().registerEvents(new HitmarkerToggleCommand(this), this);
        Bukkit.getPluginManager().registerEvents(new JoinUpdateNotifier(this), this);
        // Servers whose version string contains "MC: 1.8" get the Effect-based trail, and all
        // others (1.21.8 among them) get the Particle-based one.
        if (Bukkit.getVersion().contains("MC: 1.8")) {
            Bukkit.getPluginManager().registerEvents(new ProjectileTrailOldVer(this), this);
        } else {
            Bukkit.getPluginManager().registerEvents(new ProjectileTrailNewVer(this), this);
        }
    }

    private void registerCommands() {
        // getCommand only finds commands declared in the plugin description.
        this.getCommand("hitmarkers").setExecutor(new HitmarkerCommand(this));
        this.getCommand("hitmarkers").setTabCompleter(new HitmarkerTabComplete(this));
    }

    public EldetroHandler getNHandler() {
        return nHandler;
    }

    public EldetroUtils getNUtils() {
        return nUtils;
    }

    public HMPermHandler getPermHandler() {
        return permHandler;
    }
}
