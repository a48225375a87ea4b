// Stand-in for the Bukkit server API (stubs/): only what the plugin calls.
package org.bukkit;

import java.util.UUID;

import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.ScoreboardManager;

/** Static access to the one running server. */
public final class Bukkit {
	private static Server server;
	private static final ScoreboardManager scoreboardManager = new ScoreboardManager();

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		return server.createInventory(owner, size, title);
	}

	public static ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	/** The online player with that id, or null. */
	public static OfflinePlayer getOfflinePlayer(UUID id) {
		// Unlike Bukkit, which returns an OfflinePlayer for any id.
		for (org.bukkit.entity.Player player : server.getOnlinePlayers()) {
			if (player.getUniqueId().equals(id)) {
				return player;
			}
		}
		return null;
	}

	public static GameMode getDefaultGameMode() {
		return GameMode.SURVIVAL;
	}
}
