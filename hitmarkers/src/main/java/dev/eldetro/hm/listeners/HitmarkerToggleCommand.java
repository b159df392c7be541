/*
 * Watches every command a player types; when the first word matches a configured toggle command,
 * it checks permission, cancels the command and flips the player's UUID in the shared
 * Hitmarkers.toggled set, which HitmarkerHit reads to skip feedback.
 */
package dev.eldetro.hm.listeners;

import dev.eldetro.hm.Hitmarkers;
import dev.eldetro.hm.perms.HMPerm;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class HitmarkerToggleCommand implements Listener {

    private Hitmarkers main;

    public HitmarkerToggleCommand(Hitmarkers main) {
        this.main = main;
    }

    @EventHandler
    public void onHitmarkerToggleCommand(PlayerCommandPreprocessEvent e) {
        String command = e.getMessage();
        String[] commandSplit = command.split("\\s+");
        Player p = e.getPlayer();
        // getMessage keeps the leading slash, so "/hm toggle" is matched as "/HM"; configured
        // entries must be upper case in that form. Other commands pass through untouched.
        if (!main.getNHandler().getCacheHandler().getToggleCommands().contains(commandSplit[0].toUpperCase())) return;

        if (!p.hasPermission(main.getPermHandler().getPermMap().get(HMPerm.USER_COMMAND_TOGGLE))) {
            main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "COMMAND_NOPERMISSION", "");
            main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "COMMAND_NOPERMISSION");
            // Cancelling stops the server from also running or rejecting the command.
            e.setCancelled(true);
            return;
        }
        e.setCancelled(true);

        // Being in the set means feedback is off; removal turns it back on, and adding turns it
        // off.
        if (Hitmarkers.toggled.contains(p.getUniqueId())) {
            // Hitmarkers are currently toggled off
            main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "COMMAND_TOGGLE_DISABLE", "");
            main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "COMMAND_TOGGLE_DISABLE");
            Hitmarkers.toggled.remove(p.getUniqueId());
        } else {
            // Hitmarkers are currently toggled on
            main.getNHandler().getMessageFeedbackHandler().sendMessage(main, p, "COMMAND_TOGGLE_ENABLE", "");
            main.getNHandler().getSoundFeedbackHandler().playSound(main, p, "COMMAND_TOGGLE_ENABLE");
            Hitmarkers.toggled.add(p.getUniqueId());
        }
    }
}
