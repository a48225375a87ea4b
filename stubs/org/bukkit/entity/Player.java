// Stand-in for the Bukkit server API (stubs/): only what the plugin calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

/** An online player; what the player is told prints as "[NAME] text". */
public class Player implements Entity, CommandSender, OfflinePlayer {
	private final String name;
	private final boolean op;
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<PotionEffect> potionEffects = new ArrayList<>();
	private GameMode gameMode = Bukkit.getDefaultGameMode();
	private Location location;
	private Location compassTarget;
	private Inventory openInventory;
	private int level;
	private float exp;
	private double healthScale = 20;
	private Scoreboard scoreboard;
	private String displayName;
	private Player killer;

	public Player(String name, boolean op, Location location) {
		this.name = name;
		this.op = op;
		this.location = location;
		this.displayName = name;
	}

	@Override
	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		// This UUID comes from the name alone. Bukkit takes a player's UUID from the account, and
		// offline-mode servers hash "OfflinePlayer:" plus the name, so these ids match neither.
		return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
	}

	public boolean isOp() {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().log("[" + name + "] " + message);
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatchCommand(this, command);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public void teleport(Location location) {
		// This only sets the location, where Bukkit's teleport returns a boolean and fires a
		// PlayerTeleportEvent that can cancel the move.
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public Location getCompassTarget() {
		return compassTarget;
	}

	public void setCompassTarget(Location compassTarget) {
		this.compassTarget = compassTarget;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The inventory the player has open, or null. */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		Bukkit.getServer().log("[" + name + "] opens \"" + inventory.getTitle() + "\"");
	}

	public void closeInventory() {
		openInventory = null;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public double getHealthScale() {
		return healthScale;
	}

	public void setHealthScale(double healthScale) {
		this.healthScale = healthScale;
	}

	public List<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(potionEffects);
	}

	public void removePotionEffect(PotionEffectType type) {
		potionEffects.removeIf(effect -> effect.getType() == type);
	}

	public Scoreboard getScoreboard() {
		// This is null until set, whereas Bukkit starts each player on the server's main
		// scoreboard.
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Player getPlayer() {
		return this;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}
}
