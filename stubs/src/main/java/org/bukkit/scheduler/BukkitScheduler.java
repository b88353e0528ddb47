package org.bukkit.scheduler;

import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's scheduler: runs tasks on the stand-in server's ticks.
 */
public class BukkitScheduler {
    private final Map<Integer, Task> tasks = new TreeMap<>();
    private long currentTick;
    private int lastID;

    /**
     * Ignores plugin; Bukkit throws for a null or disabled plugin.
     */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        tasks.put(++lastID, new Task(runnable, currentTick + delay, period));
        return lastID;
    }

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable runnable, long delay) {
        return scheduleSyncRepeatingTask(plugin, runnable, delay, 0);
    }

    public void cancelTask(int taskID) {
        tasks.remove(taskID);
    }

    /**
     * Advances one tick and runs the tasks due, in the order they were scheduled.
     */
    public void tick() {
        currentTick++;
        new TreeMap<>(tasks).forEach((taskID, task) -> {
            if (task.due() <= currentTick && tasks.remove(taskID, task)) {
                if (task.period() > 0) {
                    tasks.put(taskID, new Task(task.runnable(), currentTick + task.period(), task.period()));
                }
                task.runnable().run();
            }
        });
    }

    private record Task(Runnable runnable, long due, long period) {
    }
}
