// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	Server server;
	File file;
	FileConfiguration config;

	public void init(Server server, File dataFolder) throws IOException {
		this.server = server;
		file = new File(dataFolder, "config.yml");
		config = new FileConfiguration();
		// Defaults from a config.yml inside the plug-in jar are never merged in, unlike Bukkit's
		// getConfig.
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath())) {
				config.putAll(new Yaml().load(in));
			}
		}
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(config, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

}
