/*
 * Checks for a newer plugin release and reports the result to players or the console.
 * checkForUpdates records the running version and the update state. When an update exists, it
 * schedules a delayed task that reads the notification setting from the config and, if enabled,
 * sends the report to the console. sendUpdateMessage only reads that shared state, so its output
 * reflects the last check, and before any check it reports no update. Players get plain chat lines
 * plus a clickable line with two resource-page buttons, while console text comes from the message
 * feedback handler.
 */
package dev.eldetro.hm.ndev.handlers;

import dev.eldetro.hm.Hitmarkers;
import dev.eldetro.hm.update.UpdateChecker;
import dev.eldetro.niridiumcolorapi.IridiumColorAPI;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class UpdateHandler {

    /**
     * These boxed flags start false and change only inside checkForUpdates and its delayed task;
     * they stay false if the check throws.
     */
    private Boolean updateAvailable = false;
    private Boolean notifyForUpdates = false;

    /**
     * Stays null until a check finds an update, and a later negative or failed check does not
     * clear it, so it is only meaningful while updateAvailable is true.
     */
    private String latestUpdate;

    private int resourceID = 923;

    private String downloadLinkSpigot = "https://downloads.example/r/spigot/hm/";
    private String downloadLinkPolymart = "https://downloads.example/r/polymart/hm/";

    private String version;

    /**
     * Reads the running version from the server's description of the plugin.
     */
    public void fetchVersionFromServer(Hitmarkers main) {
        // Looks the plugin up by its own name through the plugin manager; checkForUpdates
        // overwrites this value with the description version anyway.
        this.version = main.getServer().getPluginManager().getPlugin(main.getName()).getDescription().getVersion();
    }

    public void checkForUpdates(Hitmarkers main) {

        // This is set before the check so that the version is known even when the check below
        // throws.
        this.version = main.getDescription().getVersion();

        UpdateChecker updater = new UpdateChecker(main, this.resourceID);
        // Any exception from the check is treated as no update instead of being propagated to the
        // caller.
        try {
            if(updater.checkForUpdates()) {
                this.updateAvailable = true;
                this.latestUpdate = updater.getLatestVersion();
                // Runs 100 ticks later on the server thread, which is about five seconds at the
                // normal 20 ticks per second.
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        // A missing updates.notifications key counts as enabled, and only an
                        // explicit false silences the console report.
                        if(main.getNHandler().getConfigurationHandler().getConfigFile().contains("updates.notifications")) {
                            notifyForUpdates = main.getNHandler().getConfigurationHandler().getConfigFile().getBoolean("updates.notifications");
                        }
                        else {
                            notifyForUpdates = true;
                        }
                        if(notifyForUpdates) {
                            sendUpdateMessage(main, Bukkit.getConsoleSender(), false);
                        }
                    }
                }.runTaskLater(main, 100);
            }
            else {
                this.updateAvailable = false;
            }
        } catch (Exception e) {
            this.updateAvailable = false;
        }
    }

    /**
     * The join flag only matters when no update is known: true sends nothing, and false sends the
     * running-latest message. For example, after a failed check a joining player sees nothing,
     * while a player running a command is told the version is current.
     */
    public void sendUpdateMessage(Hitmarkers main, CommandSender cms, Boolean join) {
        if(cms instanceof Player) {
            Player p = (Player) cms;
            if(updateAvailable) {
                p.sendMessage("");

                p.sendMessage(IridiumColorAPI.process(" " + main.prefix + " &7New update available! &e(▲)"));
                p.sendMessage(IridiumColorAPI.process(" &7Current version: &c" + version + " &7with latest being &a" + latestUpdate + "&7!"));
                p.sendMessage("");

                // Each button is appended as an extra, so both follow the label on one line; each
                // button opens its link on click and shows a hint on hover.
                TextComponent resourcePage = new TextComponent(" §a§l•§r §7Resource Page");

                TextComponent spigotButton = new TextComponent(IridiumColorAPI.process(" §e[SpigotMC]"));
                spigotButton.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, this.downloadLinkSpigot));
                spigotButton.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(IridiumColorAPI.process("&a&l• &7Go to &eSpigotMC &7Resource Page...")).create()));
                resourcePage.addExtra(spigotButton);

                TextComponent polymartButton = new TextComponent(IridiumColorAPI.process(" §9[Polymart]"));
                polymartButton.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, this.downloadLinkPolymart));
                polymartButton.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(IridiumColorAPI.process("&a&l• &7Go to &9Polymart &7Resource Page...")).create()));
                resourcePage.addExtra(polymartButton);

                // The spigot() sender is needed here because plain sendMessage takes only a
                // string, and a string cannot carry click or hover events.
                p.spigot().sendMessage(resourcePage);

                p.sendMessage("");
            }
            else if(join) {
                return;
            }
            else {
                p.sendMessage("");
                p.sendMessage(IridiumColorAPI.process(" " + main.prefix + " &7Running on latest &a" + version + "&7! &a(✔)"));
                p.sendMessage("");
            }
        }
        else {
            if(updateAvailable) {
                // Console output is looked up by message key, with the prefix, both versions and
                // both links passed as arguments.
                main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("UPDATE_AVAILABLE", main.prefix, this.version, this.latestUpdate, this.downloadLinkSpigot, this.downloadLinkPolymart);
            }
            else if(join) {
                return;
            }
            else {
                main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("UPDATE_UNAVAILABLE", main.prefix, this.version);
            }
        }
    }

    public Boolean getUpdateAvailable() {
        return updateAvailable;
    }

    public Boolean getNotifyForUpdates() {
        return notifyForUpdates;
    }

    public String getLatestUpdate() {
        return latestUpdate;
    }

    public int getResourceID() {
        return resourceID;
    }

    public String getDownloadLinkSpigot() {
        return downloadLinkSpigot;
    }

    public String getDownloadLinkPolymart() {
        return downloadLinkPolymart;
    }

    public String getVersion() {
        return version;
    }
}
