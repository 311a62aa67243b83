// Bukkit stand-in.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	static class Task {
		Runnable runnable;
		long next, period;
	}

	public final LinkedHashMap<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
	long now;
	int lastId;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.runnable = runnable;
		task.next = now + delay;
		task.period = period;
		tasks.put(++lastId, task);
		return lastId;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	/**
	 * Time moves only when this is called, not with a server clock as in Bukkit.
	 */
	public void tick() {
		for (Task task : tasks.values()) {
			if (task.next <= now) {
				task.runnable.run();
				task.next = now + task.period;
			}
		}
		now++;
	}

}
