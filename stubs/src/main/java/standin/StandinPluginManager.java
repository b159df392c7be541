// Stand-in (stubs/) for the Minecraft server: the host's own plain implementation.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

/** Knows the loaded plugins and calls each event's handlers in priority order. */
public class StandinPluginManager implements PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    private static class Handler {
        final Listener listener;
        final Method method;
        final EventHandler info;
        final Plugin plugin;

        Handler(Listener listener, Method method, Plugin plugin) {
            this.listener = listener;
            this.method = method;
            this.info = method.getAnnotation(EventHandler.class);
            this.plugin = plugin;
        }
    }

    public void addPlugin(Plugin plugin) { plugins.put(plugin.getName().toLowerCase(), plugin); }

    public List<Plugin> getPlugins() { return new ArrayList<>(plugins.values()); }

    @Override
    public Plugin getPlugin(String name) { return plugins.get(name.toLowerCase()); }

    @Override
    public boolean isPluginEnabled(String name) {
        Plugin plugin = getPlugin(name);
        return plugin != null && plugin.isEnabled();
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only methods declared on the listener's own class are found; Bukkit also takes inherited
        // public ones.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            // Bad handler signatures are skipped silently; Bukkit logs an error for each.
            if (method.getAnnotation(EventHandler.class) == null || method.getParameterCount() != 1
                    || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) continue;
            method.setAccessible(true);
            handlers.add(new Handler(listener, method, plugin));
        }
        handlers.sort(Comparator.comparing(handler -> handler.info.priority()));
    }

    @Override
    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            // A disabled plugin's handlers stay listed but are skipped; Bukkit unregisters them on
            // disable.
            if (!handler.plugin.isEnabled() || !handler.method.getParameterTypes()[0].isInstance(event)) continue;
            if (handler.info.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException ex) {
                System.out.println("[ERROR] Could not pass event " + event.getEventName() + " to " + handler.plugin.getDescription().getFullName());
                ex.getCause().printStackTrace(System.out);
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }
}
