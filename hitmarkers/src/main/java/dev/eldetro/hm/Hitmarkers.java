/*
 * Main Bukkit plugin class that starts and stops the plugin and exposes its handlers to the
 * command classes. onEnable runs a fixed sequence: it generates and caches files, loads console
 * messages, checks for updates, builds a coloured prefix from the server version, then registers
 * listeners and the command, restores toggled player UUIDs, starts bStats metrics and loads
 * permissions. The static toggled list holds state that is read from the data file at startup and
 * written back to data.yml in onDisable. The prefix has to be assigned before the STARTUP console
 * message is sent.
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

import lombok.SneakyThrows;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Hitmarkers extends JavaPlugin {
  /**
   * Assigned in the constructor, so getInstance returns the object the server constructed;
   * HitmarkerTabComplete reads aliases through it.
   */
  private static Hitmarkers instance;

  private EldetroHandler nHandler = new EldetroHandler();
  private EldetroUtils nUtils = new EldetroUtils();

  // toggle cache
  public static List<UUID> toggled = new ArrayList<>();

  // plugin prefix
  public String prefix;

  public Hitmarkers() {
    instance = this;
  }

  public static Hitmarkers getInstance() {
    return instance;
  }

  private HMPermHandler permHandler = new HMPermHandler();

  @Override
  public void onEnable() {
    // ReloadCommand runs generateFiles and then cache in this same order.
    generateFiles();
    cache();
    getNHandler().getMessageFeedbackHandler().loadConsoleMessages();
    checkUpdates();
    // Plain substring test on the server version text: a string containing "1.20" gets the
    // gradient prefix, while "MC: 1.8" matches none of these and gets the plain red prefix.
    if (Bukkit.getVersion().contains("1.16") || Bukkit.getVersion().contains("1.17") || Bukkit.getVersion().contains("1.18") || Bukkit.getVersion().contains("1.19") || Bukkit.getVersion().contains("1.20") || Bukkit.getVersion().contains("1.21"))
      prefix = IridiumColorAPI.process("&8[<GRADIENT:FF0000>Hitmarkers</GRADIENT:FFA2A2>&8]");
    else
      prefix = IridiumColorAPI.process("&8[&cHitmarkers&8]");
    getNHandler().getMessageFeedbackHandler().sendConsoleMessage("STARTUP", prefix, this.getDescription().getVersion());
    fetchAliases();
    registerEvents();
    registerCommands();
    checkHooks();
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

  @SneakyThrows
  private void checkUpdates() {
    getNHandler().getUpdateHandler().fetchVersionFromServer(instance);
    getNHandler().getUpdateHandler().checkForUpdates(instance);
  }

  private void checkHooks() {
    getNHandler().getHooksHandler().checkForHooks(instance);
  }

  private void fetchAliases() {
    getNUtils().fetchAliases(instance);
  }

  private void startMetricsService() {
    // Creating the bStats Metrics object with a plugin id is enough to start reporting; the
    // reference is not kept.
    new Metrics(this, 6043);
  }

  @Override
  public void onDisable() {
    // The timer covers only converting and setting the list, not the file save that follows, so
    // the reported milliseconds leave out the disk write.
    long nt = System.nanoTime();

    List<String> converted = new ArrayList<>();
    toggled.forEach(entry -> converted.add(entry.toString()));
    getNHandler().getConfigurationHandler().getDataFile().set("data.save", converted);

    nt = System.nanoTime() - nt;
    int millis = (int)TimeUnit.NANOSECONDS.toMillis(nt);

    try {
      // On IOException the stack trace is printed and the success message is skipped.
      getNHandler().getConfigurationHandler().getDataFile().save(new File(getDataFolder(), "data.yml"));
      getNHandler().getMessageFeedbackHandler().sendConsoleMessage("SHUTDOWN_SAVE_SUCCESS", prefix, Integer.toString(millis));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void loadCachedData() {
    // A data file without a "data" section leaves toggled empty. Entries are added without a
    // duplicate check, and a malformed string makes UUID.fromString throw
    // IllegalArgumentException.
    if (getNHandler().getConfigurationHandler().getDataFile().isConfigurationSection("data")) {
      for (String entry : getNHandler().getConfigurationHandler().getDataFile().getStringList("data.save")) {
        toggled.add(UUID.fromString(entry));
      }
    }
  }

  private void registerEvents() {
    // Register hit detection events
    Bukkit.getPluginManager().registerEvents(new HitmarkerHit(this), this);

    // Register hitmarker toggle events
    Bukkit.getPluginManager().registerEvents(new HitmarkerToggleCommand(this), this);

    // Register join update notifier
    Bukkit.getPluginManager().registerEvents(new JoinUpdateNotifier(this), this);

    // Register projectile events
    if (Bukkit.getVersion().contains("MC: 1.8"))
      Bukkit.getPluginManager().registerEvents(new ProjectileTrailOldVer(this), this);
    else
      Bukkit.getPluginManager().registerEvents(new ProjectileTrailNewVer(this), this);
  }

  private void registerCommands() {
    // Needs "hitmarkers" to be declared in the plugin description, because otherwise getCommand
    // returns null here.
    getCommand("hitmarkers").setExecutor(new HitmarkerCommand(this));
    getCommand("hitmarkers").setTabCompleter(new HitmarkerTabComplete(this));
  }

  private boolean isFolia() {
    // Detects Folia by whether this Paper class can be loaded.
    try {
      Class.forName("io.papermc.paper.threadedregions.RegionizedServer");
      return true;
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  // ------------------------------------------------------------
  // Getters
  // ------------------------------------------------------------

  public EldetroHandler getNHandler() {
    return nHandler;
  }

  public EldetroUtils getNUtils() {
    return nUtils;
  }

  public HMPermHandler getPermHandler() { return permHandler; }
}
