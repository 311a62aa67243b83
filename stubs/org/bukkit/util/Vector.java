// Bukkit stand-in.
package org.bukkit.util;

public class Vector {

	double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector multiply(double factor) {
		x *= factor;
		y *= factor;
		z *= factor;
		return this;
	}

	public Vector setY(double y) {
		this.y = y;
		return this;
	}

	/**
	 * Rounds to two decimals; Bukkit's toString gives the plain values joined by commas.
	 */
	public String toString() {
		return "(" + Math.round(x * 100) / 100.0 + ", " + Math.round(y * 100) / 100.0 + ", " + Math.round(z * 100) / 100.0 + ")";
	}

}
