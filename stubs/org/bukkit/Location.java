// Bukkit stand-in.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {

	final double x, y, z, yaw;

	public Location(double x, double y, double z, double yaw) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
	}

	/**
	 * No world check here, while Bukkit throws when the worlds differ.
	 */
	public double distance(Location other) {
		return Math.hypot(Math.hypot(x - other.x, y - other.y), z - other.z);
	}

	public Vector getDirection() {
		double radians = Math.toRadians(yaw);
		return new Vector(-Math.sin(radians), 0, Math.cos(radians));
	}

	public String toString() {
		return "(" + x + ", " + y + ", " + z + ")";
	}

}
