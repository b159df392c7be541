// Stand-in (stubs/) for PlaceholderAPI: only what Hitmarkers calls.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public class PlaceholderAPI {
    /** Fills %player_name% with the player's name. */
    public static String setPlaceholders(Player player, String text) {
        return text == null ? null : text.replace("%player_name%", player.getName());
    }
}
