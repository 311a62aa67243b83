// Bukkit API stand-in (not served here).
package org.bukkit.command;

public interface CommandSender {
}
