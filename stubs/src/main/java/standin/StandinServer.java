// Stand-in (stubs/) for the Minecraft server: the host's own plain implementation.
package standin;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import com.palmergames.bukkit.towny.Towny;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * The stand-in server: plugins, commands, worlds, players and mobs, and the console's words for
 * what players and the world do (see {@link #handle}).
 */
public class StandinServer implements Server {
    static final int FLIGHT_TICKS = 3;
    static final double ARROW_DAMAGE = 6;

    private final File root;
    private final String minecraftVersion;
    public final StandinConsole console = new StandinConsole();
    public final StandinPluginManager pluginManager = new StandinPluginManager();
    public final StandinScheduler scheduler = new StandinScheduler();
    final Map<String, String> permissionDefaults = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, StandinWorld> worlds = new LinkedHashMap<>();
    private final Map<String, StandinMob> living = new LinkedHashMap<>();

    /** A plugin that only has a name and a version, as "load" makes for the hooked plugins. */
    public static class HookPlugin extends JavaPlugin { }

    public StandinServer(File root, String minecraftVersion) {
        this.root = root;
        this.minecraftVersion = minecraftVersion;
        world("world");
        Bukkit.setServer(this);
    }

    @Override
    public String getName() { return "Standin"; }

    @Override
    public String getVersion() { return "standin (MC: " + minecraftVersion + ")"; }

    /**
     * Always offline here; a real server reads online-mode from server.properties.
     */
    @Override
    public boolean getOnlineMode() { return false; }

    @Override
    public Collection<StandinPlayer> getOnlinePlayers() {
        // Dead players are left out here, though on a real server a dead player stays online until
        // they leave.
        return living.values().stream().filter(e -> e instanceof StandinPlayer && !e.isDead()).map(e -> (StandinPlayer) e).collect(Collectors.toList());
    }

    /**
     * The lookup is case-sensitive here; CraftServer matches world names in any case.
     */
    @Override
    public StandinWorld getWorld(String name) { return worlds.get(name); }

    public StandinWorld world(String name) { return worlds.computeIfAbsent(name, StandinWorld::new); }

    @Override
    public StandinPluginManager getPluginManager() { return pluginManager; }

    @Override
    public StandinScheduler getScheduler() { return scheduler; }

    @Override
    public StandinConsole getConsoleSender() { return console; }

    @Override
    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }

    /** Reads plugin.yml through the loader (a plugin jar's, or the classpath) and constructs the main class. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        Map<String, Object> yml;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IllegalArgumentException("Jar does not contain plugin.yml");
            yml = new Yaml().load(in);
        }
        PluginDescriptionFile description = new PluginDescriptionFile(String.valueOf(yml.get("name")), String.valueOf(yml.get("version")),
                String.valueOf(yml.get("main")), (Map<String, Map<String, Object>>) yml.get("commands"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        register(plugin, description, loader);
        Map<String, Map<String, Object>> permissions = (Map<String, Map<String, Object>>) yml.get("permissions");
        // Only each node's default value is kept: child permissions are not read, and Bukkit's
        // other spellings such as notop or !op are not recognised.
        if (permissions != null) permissions.forEach((node, info) -> permissionDefaults.put(node.toLowerCase(), String.valueOf(info.get("default")).toLowerCase()));
        return plugin;
    }

    private void register(JavaPlugin plugin, PluginDescriptionFile description, ClassLoader loader) {
        plugin.init(this, description, new File(root, "plugins/" + description.getName()), loader);
        pluginManager.addPlugin(plugin);
        description.getCommands().forEach((name, info) -> {
            Object aliases = info == null ? null : info.get("aliases");
            List<String> aliasList = aliases instanceof List ? (List<String>) aliases : aliases == null ? new ArrayList<>() : Arrays.asList(aliases.toString());
            PluginCommand command = new PluginCommand(name, info == null || info.get("usage") == null ? "/<command>" : info.get("usage").toString(), plugin);
            // No "plugin:command" key is added, which Bukkit registers for every plugin command.
            commands.put(name.toLowerCase(), command);
            aliasList.forEach(alias -> commands.putIfAbsent(alias.toLowerCase(), command));
        });
    }

    public void enable(JavaPlugin plugin) {
        System.out.println("[INFO] Enabling " + plugin.getDescription().getFullName());
        try {
            plugin.setEnabled(true);
        } catch (Throwable ex) {
            System.out.println("[ERROR] Error occurred while enabling " + plugin.getDescription().getFullName());
            ex.printStackTrace(System.out);
        }
    }

    /** Disables every plugin, as a server does when it stops. */
    public void stop() {
        // Plugins are disabled in load order; Bukkit disables them in reverse.
        for (Plugin plugin : pluginManager.getPlugins()) {
            if (!plugin.isEnabled()) continue;
            System.out.println("[INFO] Disabling " + plugin.getDescription().getFullName());
            ((JavaPlugin) plugin).setEnabled(false);
        }
    }

    /**
     * One console line. The stand-in's own words: join NAME [op], perm NAME NODE, spawn TYPE NAME,
     * tp NAME WORLD X Y Z, chat NAME TEXT, tab NAME TEXT, shoot SHOOTER TARGET [head],
     * load NAME VERSION, region ID WORLD X1 Y1 Z1 X2 Y2 Z2, nopvp WORLD, tick N, stop. Any other
     * line is a server command run as the console.
     */
    public void handle(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            switch (w[0].toLowerCase()) {
                case "": break;
                case "join": join(w[1], w.length > 2 && w[2].equalsIgnoreCase("op")); break;
                case "perm": player(w[1]).permissions.put(w[2].toLowerCase(), true); break;
                case "spawn": spawn(EntityType.valueOf(w[1].toUpperCase()), w[2]); break;
                case "tp": living(w[1]).location = new Location(world(w[2]), num(w[3]), num(w[4]), num(w[5])); break;
                case "chat": chat(player(w[1]), rest(line, 2)); break;
                case "tab": tab(player(w[1]), rest(line, 2)); break;
                case "shoot": shoot(player(w[1]), living(w[2]), w.length > 3 && w[3].equalsIgnoreCase("head")); break;
                case "load": load(w[1], w[2]); break;
                case "region":
                    RegionManager.forWorld(w[2]).addRegion(new ProtectedRegion(w[1], num(w[3]), num(w[4]), num(w[5]), num(w[6]), num(w[7]), num(w[8])));
                    break;
                case "nopvp": world(w[1]).pvp = false; break;
                case "tick": scheduler.tick(Integer.parseInt(w[1])); break;
                case "stop": stop(); break;
                default: dispatchCommand(console, line.trim().replaceFirst("^/", ""));
            }
        } catch (RuntimeException ex) {
            System.out.println("[standin] Could not do '" + line.trim() + "': " + ex);
        }
    }

    private static String rest(String line, int words) {
        return line.replaceFirst("^\\s+", "").split("\\s+", words + 1)[words];
    }

    private static double num(String text) { return Double.parseDouble(text); }

    public StandinMob living(String name) {
        StandinMob entity = living.get(name.toLowerCase());
        if (entity == null) throw new IllegalArgumentException("No player or mob named " + name);
        return entity;
    }

    public StandinPlayer player(String name) {
        StandinMob entity = living(name);
        if (!(entity instanceof StandinPlayer)) throw new IllegalArgumentException(name + " is not a player");
        return (StandinPlayer) entity;
    }

    private Location spawnPoint() { return new Location(world("world"), 3 * living.size(), 64, 0); }

    public StandinPlayer join(String name, boolean op) {
        StandinPlayer player = new StandinPlayer(this, name, op, spawnPoint());
        living.put(name.toLowerCase(), player);
        System.out.println("[standin] " + name + (op ? " (op)" : "") + " joined the game");
        // Only PlayerJoinEvent is fired; the login events a real server fires before it are
        // skipped.
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public StandinMob spawn(EntityType type, String name) {
        StandinMob mob = new StandinMob(name, UUID.randomUUID(), type, spawnPoint());
        living.put(name.toLowerCase(), mob);
        System.out.println("[standin] Spawned " + type + " " + name + " at " + mob.getLocation());
        return mob;
    }

    /** Text starting with / is a command: PlayerCommandPreprocessEvent first, then the command unless cancelled. */
    public void chat(StandinPlayer player, String text) {
        // Plain chat is only printed; no chat event is fired, unlike a real server's
        // AsyncPlayerChatEvent.
        if (!text.startsWith("/")) {
            System.out.println("<" + player.getName() + "> " + text);
            return;
        }
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) dispatchCommand(player, event.getMessage().substring(1));
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        PluginCommand command = getPluginCommand(parts[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            return command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } catch (RuntimeException ex) {
            System.out.println("[ERROR] Unhandled exception executing '" + commandLine + "' in " + command.getPlugin().getDescription().getFullName());
            ex.printStackTrace(System.out);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            return false;
        }
    }

    /** Completes a command line as a player types it; with no answer from the command, online player names. */
    public List<String> tab(StandinPlayer player, String text) {
        String[] parts = text.replaceFirst("^/", "").split(" ", -1);
        PluginCommand command = getPluginCommand(parts[0]);
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        // With no argument typed yet this falls back to player names, where a real server would
        // complete command names.
        List<String> result = command == null || args.length == 0 ? null : command.tabComplete(player, parts[0], args);
        if (result == null) {
            String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
            result = getOnlinePlayers().stream().map(Player::getName).filter(n -> n.toLowerCase().startsWith(last)).collect(Collectors.toList());
        }
        System.out.println("[tab] " + result);
        return result;
    }

    /** The arrow flies FLIGHT_TICKS ticks to the target's body, or head, then hits it. */
    public void shoot(StandinPlayer shooter, StandinMob target, boolean head) {
        Location from = shooter.getLocation();
        Location start = new Location(from.getWorld(), from.getX(), from.getY() + 1.5, from.getZ());
        StandinArrow arrow = new StandinArrow(shooter, start);
        EntityShootBowEvent event = new EntityShootBowEvent(shooter, arrow);
        pluginManager.callEvent(event);
        if (event.isCancelled()) return;
        System.out.println("[standin] " + shooter.getName() + " shot an arrow at " + target.getName());
        new BukkitRunnable() {
            int step;

            @Override
            public void run() {
                double part = ++step / (double) FLIGHT_TICKS;
                Location to = target.getLocation();
                double aimY = to.getY() + (head ? 1.6 : 0.9);
                arrow.location = new Location(to.getWorld(), start.getX() + (to.getX() - start.getX()) * part,
                        start.getY() + (aimY - start.getY()) * part, start.getZ() + (to.getZ() - start.getZ()) * part);
                if (step < FLIGHT_TICKS) return;
                cancel();
                // The hit always carries ARROW_DAMAGE at the target's latest position, so an arrow
                // cannot miss; in Minecraft arrow damage depends on the arrow's speed.
                EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(arrow, target, DamageCause.PROJECTILE, ARROW_DAMAGE);
                pluginManager.callEvent(hit);
                arrow.dead = true;
                if (!hit.isCancelled()) target.damage(hit.getDamage());
            }
        }.runTaskTimer(null, 1, 1);
    }

    /** Loads and enables a stand-in of a hooked plugin (WorldGuard, Towny, PlaceholderAPI) by name. */
    public JavaPlugin load(String name, String version) {
        JavaPlugin plugin = name.equalsIgnoreCase("Towny") ? new Towny() : new HookPlugin();
        register(plugin, new PluginDescriptionFile(name, version, plugin.getClass().getName(), null), getClass().getClassLoader());
        enable(plugin);
        return plugin;
    }
}
