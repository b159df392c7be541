// Stand-in (stubs/) for the Bukkit API: only the members that Hitmarkers and bStats call.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
