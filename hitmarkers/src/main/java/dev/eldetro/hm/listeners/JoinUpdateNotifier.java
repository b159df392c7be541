/*
 * When update notifications are on, tells each joining operator or holder of the version
 * permission that an update is available.
 */
package dev.eldetro.hm.listeners;

import dev.eldetro.hm.Hitmarkers;
import dev.eldetro.hm.perms.HMPerm;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinUpdateNotifier implements Listener {

    private Hitmarkers main;

    public JoinUpdateNotifier(Hitmarkers main) {
        this.main = main;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        if (!main.getNHandler().getCacheHandler().getNotifyForUpdates()) return;

        Player p = e.getPlayer();
        if ((p.isOp() || p.hasPermission(main.getPermHandler().getPermMap().get(HMPerm.ADMIN_VERSION))) &&
                main.getNHandler().getUpdateHandler().getUpdateAvailable()) {
            // 60 ticks is three seconds at 20 ticks per second, so the notice is sent after the
            // join finishes rather than inside the event.
            Bukkit.getScheduler().runTaskLater(main, () -> main.getNHandler().getUpdateHandler().sendUpdateMessage(main, p, true), 60L);
        }
    }
}
