// Bukkit stand-in.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player implements CommandSender {

	final String name;
	final Location location;
	final World world;
	final List<String> permissions;

	public Player(String name, Location location, World world, List<String> permissions) {
		this.name = name;
		this.location = location;
		this.world = world;
		this.permissions = permissions;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return world;
	}

	public void sendMessage(String message) {
		world.out.println(name + ": " + message);
	}

	/**
	 * Only the listed nodes count; Bukkit also grants default permissions, for example to
	 * operators.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void setVelocity(Vector velocity) {
		world.out.println(name + " velocity " + velocity);
	}

}
