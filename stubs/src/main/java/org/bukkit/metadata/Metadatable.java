// Stand-in (stubs/) for the Bukkit API: only the members that Hitmarkers and bStats call.
package org.bukkit.metadata;

public interface Metadatable {
    boolean hasMetadata(String metadataKey);
}
