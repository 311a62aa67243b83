// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;

public class FileConfiguration extends LinkedHashMap<String, Object> {

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean value) {
	}

	public void set(String key, Object value) {
		put(key, value);
	}

	public int getInt(String key) {
		// A value that is not a number throws here; Bukkit returns 0 instead.
		return ((Number) getOrDefault(key, 0)).intValue();
	}

	public double getDouble(String key) {
		return ((Number) getOrDefault(key, 0)).doubleValue();
	}

	public boolean getBoolean(String key) {
		return Boolean.TRUE.equals(get(key));
	}

	public String getString(String key) {
		return (String) get(key);
	}

}
