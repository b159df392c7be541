// Stand-in (stubs/) for the Minecraft server: the host's own plain implementation.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachmentInfo;

/**
 * A player in offline mode. All it receives is printed with its name, colour codes removed, and
 * kept as sent in {@link #received}: chat lines as they are, the rest behind "[actionbar] ",
 * "[title] ", "[component] " or "[sound] ".
 */
public class StandinPlayer extends StandinMob implements Player {
    private final StandinServer server;
    private final boolean op;
    public final Map<String, Boolean> permissions = new LinkedHashMap<>();
    public final List<String> received = new ArrayList<>();

    public StandinPlayer(StandinServer server, String name, boolean op, Location location) {
        super(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), EntityType.PLAYER, location);
        this.server = server;
        this.op = op;
    }

    private void receive(String kind, String text) {
        received.add(kind + text);
        System.out.println("[" + getName() + "] " + kind + ChatColor.stripColor(text));
    }

    @Override
    public void sendMessage(String message) { receive("", message); }

    @Override
    public void sendTitle(String title, String subtitle) { receive("[title] ", title + " | " + subtitle); }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        receive("[sound] ", sound + " " + volume + " " + pitch);
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent component) { receive("[component] ", component.toLegacyText()); }

            @Override
            public void sendMessage(ChatMessageType position, BaseComponent... components) {
                String text = TextComponent.toLegacyText(components);
                if (position == ChatMessageType.ACTION_BAR) receive("[actionbar] ", text);
                else receive("", text);
            }
        };
    }

    @Override
    public boolean isOp() { return op; }

    /** A node granted or denied to the player decides; otherwise its plugin.yml default, and ops hold the rest. */
    @Override
    public boolean hasPermission(String name) {
        String node = name.toLowerCase();
        if (permissions.containsKey(node)) return permissions.get(node);
        String def = server.permissionDefaults.get(node);
        if (def == null) return op;
        switch (def) {
            case "true": return true;
            case "false": return false;
            case "not op": return !op;
            // Only "not op" means not op here; Bukkit also reads forms such as "notop", "not_op"
            // and "!op".
            default: return op;
        }
    }

    @Override
    public Set<PermissionAttachmentInfo> getEffectivePermissions() {
        // Only nodes set on the player are listed; Bukkit also lists the defaults the player
        // holds.
        Set<PermissionAttachmentInfo> granted = new LinkedHashSet<>();
        permissions.forEach((node, value) -> granted.add(new PermissionAttachmentInfo(node, value)));
        return granted;
    }
}
