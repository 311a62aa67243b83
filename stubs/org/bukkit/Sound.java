// Bukkit API stand-in (not served here).
package org.bukkit;

public enum Sound { ENDERDRAGON_WINGS }
