// Stand-in for the Bukkit server API (org.bukkit.scheduler.BukkitScheduler): repeating sync tasks, run by
// the stand-in server's ticks in the order they were scheduled, never inside the call that schedules them.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private static final class Task {
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        long next;

        Task(Plugin plugin, Runnable runnable, long next, long period) {
            this.plugin = plugin;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    private final Map<Integer, Task> tasks = new TreeMap<>();
    private int lastId;
    private long currentTick;

    /**
     * Bukkit refuses a plugin that is not enabled, but this stub schedules tasks for any plugin.
     */
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.put(++lastId, new Task(plugin, task, currentTick + Math.max(1, delay), Math.max(1, period)));
        return lastId;
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    public void tick() {
        currentTick++;
        for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
            Task task = entry.getValue();
            if (tasks.get(entry.getKey()) != task || task.next > currentTick) {
                continue;
            }
            task.next += task.period;
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                Bukkit.getServer().log("Task #" + entry.getKey() + " for " + task.plugin.getName()
                        + " generated an exception", e);
            }
        }
    }
}
