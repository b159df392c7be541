// Stand-in (stubs/) for the Bukkit API: only the members that Hitmarkers and bStats call.
package org.bukkit;

public enum Sound {
    ENTITY_ARROW_HIT_PLAYER, ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_PLAYER_LEVELUP, ENTITY_VILLAGER_NO,
    BLOCK_NOTE_BLOCK_PLING, BLOCK_NOTE_BLOCK_BASS, UI_BUTTON_CLICK
}
