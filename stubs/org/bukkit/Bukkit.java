// Bukkit stand-in.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public class Bukkit {

	/**
	 * Each new Server replaces this; Bukkit throws if the server is set twice.
	 */
	static Server server;

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

}
