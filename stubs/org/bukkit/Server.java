// Stand-in for the Bukkit server API (stubs/): only what the plugin calls.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The server's part: one world named "world", the online players, the plugin's events, commands
 * and ticks. Everything it prints goes to out, colour codes shown as '&'.
 */
public class Server {
	private final File folder;
	private final PrintStream out;
	private final World world = new World("world");
	private final List<Player> players = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandSender console = message -> log("[console] " + message);

	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
	}

	/** The folder the server runs in; plugins keep their data under plugins/ there. */
	public File getWorldContainer() {
		return folder;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public List<Player> getOnlinePlayers() {
		// This is the live list, unlike Bukkit's unmodifiable view, so changing it changes who is
		// online, with no join or quit event.
		return players;
	}

	public Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}

	public void broadcastMessage(String message) {
		console.sendMessage(message);
		for (Player player : players) {
			player.sendMessage(message);
		}
	}

	/**
	 * Runs a command line without its slash through the plugin command that its first word names
	 * or aliases in plugin.yml.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		JavaPlugin plugin = pluginManager.getPlugin();
		for (Map.Entry<String, Map<String, Object>> command : plugin.getDescription().getCommands().entrySet()) {
			Object aliases = command.getValue().get("aliases");
			// Names match in any case but aliases only exactly; Bukkit ignores case for both.
			if (command.getKey().equalsIgnoreCase(words[0])
					|| aliases instanceof List && ((List<?>) aliases).contains(words[0])) {
				try {
					return plugin.onCommand(sender, new Command(command.getKey()), words[0],
							Arrays.copyOfRange(words, 1, words.length));
				} catch (RuntimeException e) {
					report(e);
					sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
					return false;
				}
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	public void log(String line) {
		out.println(line.replace('\u00a7', '&'));
	}

	/** Prints an exception the way a server logs it, with the first frame in the plugin. */
	public void report(Throwable e) {
		String frame = "";
		for (StackTraceElement element : e.getStackTrace()) {
			if (element.getClassName().startsWith("main.")) {
				frame = " at " + element;
				break;
			}
		}
		log("[error] " + e + frame);
	}
}
