// Stand-in for the Bukkit API: runs each task when its tick comes, as the server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return runTaskTimer(plugin, task, delay, -1);
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        final BukkitTask scheduled = new BukkitTask(task, currentTick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    /** One server tick: runs the tasks that are due, in the order they were scheduled. */
    public void tick() {
        currentTick++;
        for (final BukkitTask task : new ArrayList<>(tasks)) {
            if (task.cancelled) {
                tasks.remove(task);
                continue;
            }
            if (task.nextTick > currentTick) continue;
            try {
                task.task.run();
            } catch (RuntimeException e) {
                Bukkit.getLogger().log(Level.WARNING, "Task threw an exception", e);
            }
            if (task.period <= 0) tasks.remove(task);
            else task.nextTick += task.period;
        }
    }
}
