// Stand-in (stubs/) for the Minecraft server: the host's own plain implementation.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.permissions.PermissionAttachmentInfo;

/** The server console: it holds every permission; what it is sent is printed and kept as sent. */
public class StandinConsole implements ConsoleCommandSender {
    public final List<String> received = new ArrayList<>();

    @Override
    public void sendMessage(String message) {
        received.add(message);
        System.out.println(ChatColor.stripColor(message));
    }

    @Override
    public String getName() { return "CONSOLE"; }

    @Override
    public boolean isOp() { return true; }

    @Override
    public boolean hasPermission(String name) { return true; }

    @Override
    public Set<PermissionAttachmentInfo> getEffectivePermissions() { return Collections.emptySet(); }
}
