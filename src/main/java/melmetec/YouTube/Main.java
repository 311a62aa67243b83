/*
 * Bukkit plugin that lets a permitted player switch a shield on and off with /schild. While the
 * shield is on, a repeating sync task shows particles at that player. The same task knocks back
 * every unshielded player within the configured radius in the same world. The list `schild` and
 * the map `stop` must change together: a player is added to both when the shield starts and
 * removed from both when it stops or the player quits. Config defaults are written and missing
 * keys filled when the plugin is enabled.
 */
package melmetec.YouTube;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Players whose shield is on; the task checks this list each run, so shielded players never
	 * push each other.
	 */
	ArrayList<Player> schild = new ArrayList<Player>();
	/**
	 * The id of each shielded player's task, so switching one shield off stops only that one.
	 */
	HashMap<Player, Integer> stop = new HashMap<Player, Integer>();
	
	String prefix = ChatColor.RED + "" + ChatColor.BOLD + "[" + ChatColor.AQUA + "Schild" + ChatColor.RED + ChatColor.BOLD + "]" + ChatColor.DARK_GRAY + ": ";
	
	public void onEnable() {
		
		System.out.println("[MC-Schutzschilder] Aktiviert");
		System.out.println("[MC-Schutzschilder] Plugin entwickelt von ExampleDev");
		
		// Registering this class as a listener is what makes onPlayerQuit run at all.
		getServer().getPluginManager().registerEvents(this, this);
		// loadConfig writes the default entries first, then checkConfig fills any key still
		// missing.
		loadConfig();
		checkConfig();
		
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Non-player senders get false, which makes Bukkit show the command's usage text.
		if (!(sender instanceof Player)) {
			return false;
		}
		
		Player p = (Player) sender;
		
		if (cmd.getName().equalsIgnoreCase("schild")) {
			
			// With no arguments the command toggles the shield; any argument selects a subcommand
			// instead.
			if (args.length == 0){
				
				if (p.hasPermission("schild.use")) {
					
					if (schild.contains(p)) {
						
						schild.remove(p);
						// The task id stored by Schild is taken out of the map and cancelled, so
						// only this player's task stops.
						getServer().getScheduler().cancelTask(stop.remove(p));
						p.sendMessage(prefix + ChatColor.GOLD + "Dein Schild ist nun " + ChatColor.DARK_RED + "aus" + ChatColor.GOLD + "!");
						return true;
						
					} else {
						
						schild.add(p);
						p.sendMessage(prefix + ChatColor.GOLD + "Dein Schild ist nun " + ChatColor.GREEN + "an" + ChatColor.GOLD + "!");
						// The player is added to the list before the task starts, so the first run
						// already sees the shield as on.
						Schild(p);
						return true;
						
					}
					
				} else {
					
					p.sendMessage(prefix + ChatColor.GOLD + "Keine Rechte!");
					return true;
					
				}
				
			} else if (args[0].equalsIgnoreCase("info")) {
				
				if (p.hasPermission("schild.admin")) {
				
					p.sendMessage(""+ ChatColor.AQUA + ChatColor.BOLD + "--------======[" + ChatColor.GOLD + ChatColor.BOLD + "Schild Info" + ChatColor.AQUA + ChatColor.BOLD + "]======--------");
					p.sendMessage(ChatColor.DARK_AQUA + "Plugin entwickelt von: " + ChatColor.GREEN + "ExampleDev");
					p.sendMessage(ChatColor.DARK_AQUA + "Version: " + ChatColor.GREEN + "1.1");
					p.sendMessage(""+ ChatColor.AQUA + ChatColor.BOLD + "--------======[" + ChatColor.GOLD + ChatColor.BOLD + "Schild Info" + ChatColor.AQUA + ChatColor.BOLD + "]======--------");
					
					return true;
					
				} else {
					
					p.sendMessage(prefix + ChatColor.RED + "Keine Rechte!");
					
					return true;
					
				}
					
			} else if (args[0].equalsIgnoreCase("hilfe")) {
				
				if (p.hasPermission("schild.admin")) {
				
					p.sendMessage(""+ ChatColor.AQUA + ChatColor.BOLD + "--------======[" + ChatColor.GOLD + ChatColor.BOLD + "Schild Hilfe" + ChatColor.AQUA + ChatColor.BOLD + "]======--------");
					p.sendMessage(ChatColor.DARK_AQUA + "/schild " + ChatColor.GREEN + "Aktiviert/Deaktiviert das Schild");
					p.sendMessage(ChatColor.DARK_AQUA + "/schild info " + ChatColor.GREEN + "Zeigt Informationen zum Plugin");
					p.sendMessage(ChatColor.DARK_AQUA + "/schild hilfe " + ChatColor.GREEN + "Zeigt diese Hilfe-Seite an");
					p.sendMessage(ChatColor.DARK_AQUA + "/schild reload " + ChatColor.GREEN + "Lädt die Config erneut!");
					p.sendMessage(""+ ChatColor.AQUA + ChatColor.BOLD + "--------======[" + ChatColor.GOLD + ChatColor.BOLD + "Schild Hilfe" + ChatColor.AQUA + ChatColor.BOLD + "]======--------");
					
					return true;
					
				} else {
					
					p.sendMessage(prefix + ChatColor.RED + "Keine Rechte!");
					
					return true;
					
				}
					
			} else if (args[0].equalsIgnoreCase("reload")) {
				
				if (p.hasPermission("schild.admin")) {
					
					// The server reload runs first, then the broadcast, then the key check.
					getServer().reload();
					getServer().broadcastMessage(prefix + ChatColor.GREEN + "Reload Complete!");
					checkConfig();
					return true;
					
				} else {
					
					p.sendMessage(prefix + ChatColor.RED + "Keine Rechte!");
					return true;
					
				}
				
			} else if (args.length > 1) {
				
				p.sendMessage(prefix + ChatColor.DARK_AQUA + "Nutze: /schild, /schild info, /schild hilfe, /schild reload !");
				return true;
				
				
			} 
			
		}
		
		
		return false;
		
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		
		// remove returns true only for a shielded player, so stop.remove is never given a player
		// without a stored id; a null id would fail on unboxing in cancelTask.
		if (schild.remove(e.getPlayer())) {
			getServer().getScheduler().cancelTask(stop.remove(e.getPlayer()));
		}
		
	} 
	
	/**
	 * Config values are read once here, so edits take effect only the next time a shield is
	 * switched on.
	 */
	public void Schild(final Player p) {
		
		
		final int multiply = getConfig().getInt("multiply");
		final double high = getConfig().getDouble("high");
		final boolean enable = getConfig().getBoolean("enable_message");
		final String message = getConfig().getString("message");
		final int near = getConfig().getInt("near_radius");
		
	BukkitScheduler scheduler = getServer().getScheduler();
	// Runs immediately and then every 5 ticks; the returned id is kept so the task can be
	// cancelled later.
	stop.put(p, scheduler.scheduleSyncRepeatingTask(this, new Runnable() {

		@Override
		public void run() {
			
			if (schild.contains(p)) {
				
				p.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 4);
				p.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 4);
				p.getWorld().playEffect(p.getLocation(), Effect.ENDER_SIGNAL, 4);
				
			}
			
			for (Player pp : Bukkit.getOnlinePlayers()) {
				
				if (p != pp) {
					
					// The world check comes first because Location.distance throws for locations
					// in different worlds.
					if (p.getWorld() == pp.getWorld() && p.getLocation().distance(pp.getLocation()) <= near) {
						
						// The push is opposite to where the intruder faces: facing (0,0,1) with
						// multiply 2 and high 1.0 gives velocity (0,1.0,-2), because setY replaces
						// the vertical part.
						if (schild.contains(p) && !schild.contains(pp)) {
							
							pp.getWorld().playEffect(pp.getLocation(), Effect.SMOKE, 4);
							pp.getWorld().playEffect(pp.getLocation(), Effect.SMOKE, 4);
							pp.getWorld().playEffect(pp.getLocation(), Effect.SMOKE, 4);
							pp.getWorld().playEffect(pp.getLocation(), Effect.SMOKE, 4);
							pp.getWorld().playEffect(pp.getLocation(), Effect.SMOKE, 4);
							pp.getWorld().playEffect(pp.getLocation(), Effect.SMOKE, 4);
							pp.getWorld().playEffect(pp.getLocation(), Effect.SMOKE, 4);
							pp.getWorld().playEffect(pp.getLocation(), Effect.SMOKE, 4);
							
							pp.getWorld().playSound(pp.getLocation(), Sound.ENDERDRAGON_WINGS, 1, 1);
							
							// push the intruder backwards and up
							pp.setVelocity(pp.getLocation().getDirection().multiply(-multiply).setY(high));
							
							
							// The message is sent on every run while the player stays in range, so
							// with the 5-tick period it can repeat several times a second.
							if (enable) {
								
								pp.sendMessage(prefix + ChatColor.RED + message);
								
							}
							
						}
						
					}
					
				}
					
			}

		}

		
	}, 0L, 5));
	
	
	}

	private void loadConfig() {
		
		FileConfiguration cfg = this.getConfig();
		
		// copyDefaults with saveConfig writes any default entries into the saved config file.
		cfg.options().copyDefaults(true);
		
		saveConfig();
		
	}

	private void checkConfig() {
		
		// Each missing key is set and saved on its own, and existing values are left alone; for
		// example, a config without near_radius gets 5.
		if (getConfig().get("multiply") == null) {
			
			getConfig().set("multiply", 2);
			saveConfig();
			
		}
		if (getConfig().get("high") == null) {
			
			// Stored as the float 1.0f but read with getDouble in Schild.
			getConfig().set("high", 1.0f);
			saveConfig();
			
		}
		if (getConfig().get("message") == null) {
			
			getConfig().set("message", "Du darfst dich diesem Spieler nicht nähern!");
			saveConfig();
			
		}
		if (getConfig().get("enable_message") == null) {
			
			getConfig().set("enable_message", false);
			saveConfig();
			
		}
		if (getConfig().get("near_radius") == null) {
			
			getConfig().set("near_radius", 5);
			saveConfig();
			
		}
		
		
	}
	
}
