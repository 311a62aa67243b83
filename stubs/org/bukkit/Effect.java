// Bukkit API stand-in (not served here).
package org.bukkit;

public enum Effect { ENDER_SIGNAL, SMOKE }
