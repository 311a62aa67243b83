// Bukkit stand-in.
package org.bukkit;

import java.io.PrintStream;

public class World {

	public final PrintStream out;

	World(PrintStream out) {
		this.out = out;
	}

	/**
	 * Only prints a line, so no player sees or hears anything.
	 */
	public void playEffect(Location location, Effect effect, int data) {
		out.println(effect + " at " + location);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		out.println(sound + " at " + location);
	}

}
