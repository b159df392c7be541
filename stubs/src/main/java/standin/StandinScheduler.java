// Stand-in (stubs/) for the Minecraft server: the host's own plain implementation.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/** Counts ticks; time moves only when tick(n) is called. */
public class StandinScheduler implements BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int nextId = 1;

    class Task implements BukkitTask {
        final int id = nextId++;
        final Runnable runnable;
        final long period;
        long nextRun;
        volatile boolean cancelled;

        Task(Runnable runnable, long delay, long period) {
            this.runnable = runnable;
            this.nextRun = currentTick + Math.max(1, delay);
            this.period = period;
        }

        @Override
        public int getTaskId() { return id; }

        @Override
        public boolean isCancelled() { return cancelled; }

        @Override
        public void cancel() { cancelled = true; }
    }

    /**
     * The plugin argument is ignored: null passes and a disabled plugin's tasks keep running,
     * while Bukkit rejects a null or disabled plugin and cancels its tasks on disable.
     */
    private synchronized Task add(Runnable runnable, long delay, long period) {
        Task task = new Task(runnable, delay, period);
        tasks.add(task);
        return task;
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { return add(task, delay, -1).id; }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) { return add(task, 0, -1); }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(task, delay, -1); }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return add(task, delay, Math.max(1, period)); }

    /** Moves time on by the given ticks, running each task when it falls due; a failing task is printed. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            List<Task> due = new ArrayList<>();
            synchronized (this) {
                currentTick++;
                tasks.removeIf(task -> task.cancelled);
                for (Task task : tasks) if (task.nextRun <= currentTick) due.add(task);
            }
            for (Task task : due) {
                if (task.cancelled) continue;
                try {
                    task.runnable.run();
                } catch (Throwable ex) {
                    System.out.println("[WARN] Task #" + task.id + " generated an exception");
                    ex.printStackTrace(System.out);
                }
                if (task.period > 0) task.nextRun = currentTick + task.period;
                else task.cancelled = true;
            }
        }
    }
}
