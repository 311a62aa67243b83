// Bukkit stand-in.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final LinkedHashMap<String, Player> players = new LinkedHashMap<String, Player>();
	World world;
	final File folder;
	final Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
	JavaPlugin plugin;
	PluginManager pluginManager;
	BukkitScheduler scheduler;

	public Server(PrintStream out, File folder) {
		world = new World(out);
		this.folder = folder;
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * Nothing is returned and only players receive the message, unlike Bukkit, which returns the
	 * recipient count.
	 */
	public void broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
	}

	// Enables a new instance of the plug-in; the old one's tasks and listeners are dropped.
	public void reload() {
		pluginManager = new PluginManager();
		scheduler = new BukkitScheduler();
		try {
			plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
			plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// The old plug-in's onDisable is never called, unlike Bukkit's reload, which disables
		// plug-ins first.
		plugin.onEnable();
	}

	public void run(String line) throws Exception {
		String[] words = line.trim().split(" +");
		Player player = players.get(words[0]);
		if (words[0].equals("join")) {
			Location location = new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
			players.put(words[1], new Player(words[1], location, world, Arrays.asList(words).subList(6, words.length)));
		} else if (words[0].equals("world")) {
			world = new World(world.out);
		} else if (words[0].equals("tick")) {
			for (int i = Integer.parseInt(words[1]); i > 0; i--) {
				scheduler.tick();
			}
		} else if (words[0].equals("quit")) {
			pluginManager.callEvent(new PlayerQuitEvent(players.remove(words[1])));
		} else if (player != null && words.length > 1) {
			String label = words[1].substring(1);
			Map<?, ?> declared = (Map<?, ?>) ((Map<?, ?>) description.get("commands")).get(label);
			// Command permissions from plugin.yml are not checked here, unlike Bukkit, which tests
			// them before calling onCommand.
			if (declared != null && !plugin.onCommand(player, new Command(label), label, Arrays.copyOfRange(words, 2, words.length))) {
				player.sendMessage((String) declared.get("usage"));
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out, new File("."));
		server.reload();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.run(in.nextLine());
		}
	}

}
