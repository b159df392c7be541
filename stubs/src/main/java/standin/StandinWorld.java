// Stand-in (stubs/) for the Minecraft server: the host's own plain implementation.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;

/** A world that prints the particles and effects shown in it and keeps them in a list. */
public class StandinWorld implements World {
    private final String name;
    boolean pvp = true;
    public final List<String> shown = new ArrayList<>();

    public StandinWorld(String name) { this.name = name; }

    @Override
    public String getName() { return name; }

    @Override
    public boolean getPVP() { return pvp; }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        // Ignores offsets and extra, which Bukkit uses for spread and speed.
        show("particle " + particle + " x" + count + " at " + location);
    }

    @Override
    public void playEffect(Location location, Effect effect, int data) {
        show("effect " + effect + " at " + location);
    }

    private void show(String line) {
        shown.add(line);
        System.out.println("[" + name + "] " + line);
    }
}
