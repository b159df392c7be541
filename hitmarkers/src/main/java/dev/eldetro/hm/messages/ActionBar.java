package dev.eldetro.hm.messages;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class ActionBar {
    /**
     * Shows the text, colour codes and all, as the player's action bar.
     */
    public static void sendActionBar(Player p, String message) {
        // fromLegacyText turns the section-sign codes into coloured components, since the action
        // bar takes components.
        p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));
    }
}
