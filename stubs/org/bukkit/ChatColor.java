// Bukkit stand-in.
package org.bukkit;

public enum ChatColor {

	AQUA, BOLD, DARK_AQUA, DARK_GRAY, DARK_RED, GOLD, GREEN, RED;

	// The section sign and the code of each constant above, in order.
	public String toString() {
		return "\u00a7" + "bl3846ac".charAt(ordinal());
	}

}
