/*
 * Holds one instance of each handler, created when this object is built. Code that reaches the
 * handlers through the same holder therefore shares one cache, one set of loaded files and one set
 * of hook flags.
 */
package dev.eldetro.hm.ndev;

import dev.eldetro.hm.ndev.handlers.CacheHandler;
import dev.eldetro.hm.ndev.handlers.ConfigHandler;
import dev.eldetro.hm.ndev.handlers.HooksHandler;
import dev.eldetro.hm.ndev.handlers.MessageFeedbackHandler;
import dev.eldetro.hm.ndev.handlers.SoundFeedbackHandler;
import dev.eldetro.hm.ndev.handlers.UpdateHandler;

public class EldetroHandler {
    // Handles all cached configuration values
    private CacheHandler cacheHandler = new CacheHandler();

    /**
     * Every getter returns the same instance on each call and never creates a new one, so state
     * set through one caller is seen by all others.
     */
    public CacheHandler getCacheHandler() {
        return cacheHandler;
    }

    // Handles all configuration files
    private ConfigHandler configurationHandler = new ConfigHandler();

    public ConfigHandler getConfigurationHandler() {
        return configurationHandler;
    }

    // Handles all message feedback
    private MessageFeedbackHandler messageFeedbackHandler = new MessageFeedbackHandler();

    public MessageFeedbackHandler getMessageFeedbackHandler() {
        return messageFeedbackHandler;
    }

    // Handles all sound feedback
    private SoundFeedbackHandler soundFeedbackHandler = new SoundFeedbackHandler();

    public SoundFeedbackHandler getSoundFeedbackHandler() {
        return soundFeedbackHandler;
    }

    // Handle all updates
    private UpdateHandler updateHandler = new UpdateHandler();

    public UpdateHandler getUpdateHandler() {
        return updateHandler;
    }

    // Handles all hooks
    private HooksHandler hooksHandler = new HooksHandler();

    /**
     * The hook flags filled in by the delayed scan are read back through this same instance.
     */
    public HooksHandler getHooksHandler() {
        return hooksHandler;
    }
}
