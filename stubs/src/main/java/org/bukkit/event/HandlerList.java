// Stand-in (stubs/) for the Bukkit API: only the members that Hitmarkers and bStats call.
package org.bukkit.event;

/** Each event class keeps one; the stand-in's plugin manager finds handlers by the event's type instead. */
public class HandlerList {
}
