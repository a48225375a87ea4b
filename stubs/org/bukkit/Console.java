// Stand-in for the Minecraft server (stubs/): the console that loads, enables and drives the plugin.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Reads one line a step until the end or "stop", echoing each as "> line". The verbs are listed
 * in README.md: players join, type commands, use and click items, break, place, drop, pick up,
 * hit, shoot, die, respawn, move and quit; explode, tick, show and block act on the server.
 */
public class Console {
	private final Server server;
	private final World world;

	private Console(Server server) {
		this.server = server;
		this.world = server.getWorld("world");
	}

	public static void main(String[] args) throws IOException {
		run(new File("."), new InputStreamReader(System.in, StandardCharsets.UTF_8),
				new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
	}

	/** Runs a server in folder on the lines of in; all it prints, System.out too, goes to out. */
	public static void run(File folder, Reader in, PrintStream out) throws IOException {
		PrintStream systemOut = System.out;
		System.setOut(out);
		try {
			Server server = new Server(folder, out);
			Bukkit.setServer(server);
			new Console(server).run(new BufferedReader(in));
		} finally {
			System.setOut(systemOut);
		}
	}

	private void run(BufferedReader in) throws IOException {
		PluginDescriptionFile description = new PluginDescriptionFile(Console.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin;
		try {
			plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		plugin.init(server, description);
		server.getPluginManager().enablePlugin(plugin);
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.log("> " + line);
			line = line.trim();
			if (line.equals("stop")) {
				break;
			}
			try {
				if (!line.isEmpty()) {
					handle(line, line.split(" +"));
				}
			} catch (RuntimeException e) {
				server.report(e);
			}
		}
		server.getPluginManager().disablePlugin(plugin);
	}

	private void handle(String line, String[] w) {
		if (w[0].startsWith("/")) {
			server.dispatchCommand(server.getConsoleSender(), line.substring(1));
		} else if (w[0].equals("join")) {
			Player player = new Player(w[1], w.length > 2 && w[2].equals("op"), spawn());
			server.getOnlinePlayers().add(player);
			call(new PlayerJoinEvent(player));
		} else if (w[0].equals("explode")) {
			explode(at(w, 1));
		} else if (w[0].equals("tick")) {
			for (int i = Integer.parseInt(w[1]); i > 0; i--) {
				server.getScheduler().tick();
			}
		} else if (w[0].equals("show")) {
			show(player(w[1]));
		} else if (w[0].equals("block")) {
			server.log(at(w, 1).getBlock().getType().toString());
		} else if (w[1].startsWith("/")) {
			player(w[0]).performCommand(line.substring(line.indexOf('/') + 1));
		} else {
			act(player(w[0]), w);
		}
	}

	private void act(Player player, String[] w) {
		PlayerInventory inventory = player.getInventory();
		switch (w[1]) {
		case "use":
			call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, inventory.getItem(Integer.parseInt(w[2]))));
			break;
		case "click":
			Inventory clicked = player.getOpenInventory() != null ? player.getOpenInventory() : inventory;
			ItemStack item = clicked.getItem(Integer.parseInt(w[2]));
			call(new InventoryClickEvent(player, InventoryType.SlotType.CONTAINER,
					item != null ? item : new ItemStack(Material.AIR, 1)));
			break;
		case "break":
			Block broken = at(w, 2).getBlock();
			if (!call(new BlockBreakEvent(broken, player))) {
				broken.setType(Material.AIR);
			}
			break;
		case "place":
			// The event carries no block, and the result is always stone whatever the player
			// holds, unlike Bukkit's BlockPlaceEvent, which names the placed block.
			if (!call(new BlockPlaceEvent(player))) {
				at(w, 2).getBlock().setType(Material.STONE);
			}
			break;
		case "drop":
			if (!call(new PlayerDropItemEvent(player))) {
				inventory.setItem(0, null);
			}
			break;
		case "pickup":
			for (int slot = 0; slot < inventory.getSize(); slot++) {
				if (inventory.getItem(slot) == null) {
					if (!call(new PlayerPickupItemEvent(player))) {
						inventory.setItem(slot, new ItemStack(Material.STONE, 1));
					}
					break;
				}
			}
			break;
		case "hit":
			call(new EntityDamageByEntityEvent(player, player(w[2])));
			break;
		case "shoot":
			call(new EntityDamageByEntityEvent(new Arrow(player), player(w[2])));
			break;
		case "die":
			die(player, w.length > 2 ? player(w[2]) : null);
			break;
		case "respawn":
			PlayerRespawnEvent respawn = new PlayerRespawnEvent(player, spawn());
			call(respawn);
			player.teleport(respawn.getRespawnLocation());
			break;
		case "move":
			player.teleport(at(w, 2));
			break;
		case "quit":
			call(new PlayerQuitEvent(player));
			server.getOnlinePlayers().remove(player);
			break;
		default:
			throw new IllegalArgumentException("unknown verb " + w[1]);
		}
	}

	/** Calls the event's handlers; true, and "(cancelled)" printed, when one cancelled it. */
	private boolean call(Event event) {
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			server.log("(cancelled)");
		}
		return event.isCancelled();
	}

	/**
	 * Every join and respawn lands at 0 64 0 in world, unlike a real server, which uses the
	 * world's spawn point.
	 */
	private Location spawn() {
		return new Location(world, 0, 64, 0);
	}

	private Location at(String[] w, int i) {
		return new Location(world, Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]));
	}

	private Player player(String name) {
		for (Player player : server.getOnlinePlayers()) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		throw new IllegalArgumentException("no player " + name + " online");
	}

	/** The player drops all carried items; the handlers may take drops away. */
	private void die(Player player, Player killer) {
		PlayerInventory inventory = player.getInventory();
		List<ItemStack> drops = new ArrayList<>();
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			drops.add(inventory.getItem(slot));
		}
		drops.add(inventory.getHelmet());
		drops.add(inventory.getChestplate());
		drops.add(inventory.getLeggings());
		drops.add(inventory.getBoots());
		drops.removeIf(item -> item == null);
		player.setKiller(killer);
		call(new PlayerDeathEvent(player, drops));
		server.log(drops.size() + " drops left");
		inventory.clear();
		inventory.setHelmet(null);
		inventory.setChestplate(null);
		inventory.setLeggings(null);
		inventory.setBoots(null);
		player.closeInventory();
	}

	/** Destroys the non-air blocks within one block of the location, unless a handler keeps them. */
	private void explode(Location location) {
		// The blast always covers the 3 by 3 by 3 cube around the location, unlike Minecraft,
		// where an explosion's reach grows with its power.
		List<Block> blocks = new ArrayList<>();
		for (int x = -1; x <= 1; x++) {
			for (int y = -1; y <= 1; y++) {
				for (int z = -1; z <= 1; z++) {
					Block block = world.getBlockAt(location.getBlockX() + x, location.getBlockY() + y, location.getBlockZ() + z);
					if (block.getType() != Material.AIR) {
						blocks.add(block);
					}
				}
			}
		}
		if (!call(new EntityExplodeEvent(location, blocks))) {
			for (Block block : blocks) {
				block.setType(Material.AIR);
			}
			server.log("the explosion destroys " + blocks.size() + " blocks");
		}
	}

	private void show(Player player) {
		server.log(player.getName() + " at " + player.getLocation() + ", " + player.getGameMode() + ", level "
				+ player.getLevel() + ", compass " + player.getCompassTarget());
		Scoreboard board = player.getScoreboard() != null ? player.getScoreboard() : new Scoreboard();
		Objective sidebar = board.getObjective(DisplaySlot.SIDEBAR);
		if (sidebar != null) {
			server.log("sidebar " + sidebar.getDisplayName());
			List<Map.Entry<String, Integer>> lines = new ArrayList<>(sidebar.getScores().entrySet());
			lines.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
			for (Map.Entry<String, Integer> line : lines) {
				server.log("  " + line.getKey() + " " + line.getValue());
			}
		}
		if (board.getObjective(DisplaySlot.PLAYER_LIST) != null) {
			server.log("tab " + board.getObjective(DisplaySlot.PLAYER_LIST).getScores());
		}
		PlayerInventory inventory = player.getInventory();
		server.log("armour " + inventory.getHelmet() + ", " + inventory.getChestplate() + ", " + inventory.getLeggings()
				+ ", " + inventory.getBoots());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				server.log("slot " + slot + " " + inventory.getItem(slot));
			}
		}
		if (player.getOpenInventory() != null) {
			server.log("open \"" + player.getOpenInventory().getTitle() + "\"");
		}
	}
}
