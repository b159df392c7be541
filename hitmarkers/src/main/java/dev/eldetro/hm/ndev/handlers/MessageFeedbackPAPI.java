package dev.eldetro.hm.ndev.handlers;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

/**
 * Kept apart from MessageFeedbackHandler so PlaceholderAPI's classes load only when it is hooked.
 */
public class MessageFeedbackPAPI {
    /**
     * Resolves PlaceholderAPI placeholders for this player; call only while the hook is active.
     */
    public static String replacePlaceholders(Player p, String message) {
        return PlaceholderAPI.setPlaceholders(p, message);
    }
}
