package dev.eldetro.hm.listeners;

import dev.eldetro.hm.Hitmarkers;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Tells operators on join that an update is available.
 */
public class JoinUpdateNotifier implements Listener {
    private Hitmarkers main;
    public JoinUpdateNotifier(Hitmarkers main) {
        this.main = main;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        if (!main.getNHandler().getUpdateHandler().getNotifyForUpdates()) {
            return; // No need to continue, yaknow?
        }
        Player player = e.getPlayer();
        // Only operators are told, and only when notifications are on and an update has been
        // flagged.
        if (!player.isOp() || !main.getNHandler().getUpdateHandler().getUpdateAvailable()) {
            return; // Not an op, or Hitmarkers is the latest version.
        }
        // 60 ticks is about three seconds after joining.
        new BukkitRunnable() { // Not necessary but just to avoid spamming instantly
            public void run() {
                main.getNHandler().getUpdateHandler().sendUpdateMessage(main, player, true);
            }
        }.runTaskLater(main, 60);
    }
}
