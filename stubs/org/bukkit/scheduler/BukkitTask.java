// Stand-in for the Bukkit server API (stubs/): only what the plugin calls.
package org.bukkit.scheduler;

public class BukkitTask {
	final BukkitScheduler scheduler;
	final Runnable runnable;
	final long period;
	long next;

	BukkitTask(BukkitScheduler scheduler, Runnable runnable, long next, long period) {
		this.scheduler = scheduler;
		this.runnable = runnable;
		this.next = next;
		this.period = period;
	}

	public void cancel() {
		scheduler.tasks.remove(this);
	}
}
