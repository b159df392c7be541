package dev.eldetro.hm.ndev.handlers;

import dev.eldetro.hm.Hitmarkers;

import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Plays configured sounds to players, looked up by key in the cached sound map.
 */
public class SoundFeedbackHandler {

    /**
     * This method allows the plugin to play a sound through the Sound API
     *
     * @param cms    Entity that will be receiving the sound
     * @param sound  Ex: on-reload
     */
    public void playSound(Hitmarkers main, CommandSender cms, String sound) {
        try {
            // Non-player senders get no sound and no error.
            if (cms instanceof Player) {
                Player p = ((Player) cms);
                if(main.getNHandler().getCacheHandler().getSoundMap().get(sound).getEnabled()){
                    // Sound.valueOf throws for a name the server does not know, which lands in the
                    // catch below.
                    p.playSound(p.getLocation(), Sound.valueOf(main.getNHandler().getCacheHandler().getSoundMap().get(sound).getName()), main.getNHandler().getCacheHandler().getSoundMap().get(sound).getVolume(), main.getNHandler().getCacheHandler().getSoundMap().get(sound).getPitch());
                }
            }
        } catch (Exception ex){
            // An unknown key or invalid sound name is reported to console with the key in upper
            // case instead of stopping the caller.
            main.getNHandler().getMessageFeedbackHandler().sendConsoleMessage("ERROR_SOUND", main.prefix, sound.toUpperCase());
        }
    }
}
