// Stand-in for the Bukkit server API (stubs/): only what the plugin calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/** Repeating tasks, run on the ticks they are due until cancelled. */
public class BukkitScheduler {
	final List<BukkitTask> tasks = new ArrayList<>();
	private long currentTick;

	public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
		// A delay under 1 never fires here; Bukkit runs it on the next tick.
		BukkitTask scheduled = new BukkitTask(this, task, currentTick + delay, period);
		tasks.add(scheduled);
		return scheduled;
	}

	/** One server tick (a twentieth of a second). */
	public void tick() {
		currentTick++;
		for (BukkitTask task : new ArrayList<>(tasks)) {
			if (tasks.contains(task) && task.next == currentTick) {
				task.next += task.period;
				try {
					task.runnable.run();
				} catch (RuntimeException e) {
					Bukkit.getServer().report(e);
				}
			}
		}
	}
}
