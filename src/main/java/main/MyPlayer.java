/*
 * Tracks a player's part in a match and holds their own state aside while they play. The
 * constructor stores the team and game, loads the respawn wait from the team's config, and
 * snapshots the player through saveInventory, which then clears them. It starts them on the kit
 * that changeKit gives for "Assault", with spawn "Base". restoreInventory reverses the snapshot,
 * lowerWaitLobby counts the respawn wait down, setWaitLobby resets it from config, and changeKit
 * swaps the kit by name and tells the player.
 */
package main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;

/**
 * Per-player game state: stats, kit, team and respawn wait, along with a snapshot of inventory,
 * exp, level, health scale and game mode so they can be restored when the player leaves.
 */
public class MyPlayer {

	private String Name;
	private String Spawn;
	private Integer Kills;
	private Integer Deaths;
	private Integer Points;
	/**
	 * Respawn countdown: loaded from <game>.timeUntilRespawn, reduced by one per lowerWaitLobby
	 * call and reloaded by setWaitLobby.
	 */
	private Integer waitLobby;
	private MyKit Klasse;
	private Player p;
	private Inventory Invent;
	private Team Team;
	/**
	 * Set false here; nothing in this class changes it afterwards.
	 */
	private Boolean inGame;
	private Float Exp;
	private Integer Level;
	private Double HealthScale;
	private Game g;


	private GameMode mode;

	public MyPlayer(Player p, Team team, Game g) {
		this.g = g;
		this.p = p;
		Team = team;
		this.Name = p.getName();
		inGame = false;
		waitLobby = team.getConfig().getInt(g.getName()+".timeUntilRespawn");
		Kills = 0;
		Deaths = 0;
		Points = 0;
		Invent = Bukkit.getServer().createInventory(null, 45,
				"Conquest InventorySave");
		// After this the player has an empty inventory, no effects, zero exp and level, and health
		// scale 20.
		saveInventory();
		Klasse = new Kit1(g);
		Spawn = "Base";

	}

	public void setSpawn(String Name) {
		Spawn = Name;
	}

	public String getSpawn() {
		return Spawn;
	}

	public void addKill() {
		Kills++;
	}

	public void addDeath() {
		Deaths++;
	}

	public String getName() {
		return Name;
	}

	public Integer getKills() {
		return Kills;
	}

	public Integer getDeaths() {
		return Deaths;
	}

	public Integer getPoints() {
		return Points;
	}

	public Integer getWaitLobby() {
		return waitLobby;
	}

	public String getKit() {
		return Klasse.getName();
	}

	public Boolean getInGame(){
		return inGame;
	}
	
	public Team getTeam(){
		return Team;
	}
	
	public Player getPlayer(){
		return p;
	}
	
	public MyKit getKlasse(){
		return Klasse;
	}
	
	public void setWaitLobby() {
		waitLobby = Team.getConfig().getInt(
						g.getName()+".timeUntilRespawn");
	}

	public void lowerWaitLobby() {
		waitLobby = waitLobby - 1;
	}

	@SuppressWarnings("deprecation")
	public void saveInventory() {

		// Save Inventory
		Invent = Bukkit.createInventory(null, 45, "SavedInventory");
		// Uses the same slot layout as the builder snapshot: 0–35 for items and 36–39 for armour.
		for (int i = 0; i <= 35; i++) {
			Invent.setItem(i, p.getInventory().getItem(i));
		}
		Invent.setItem(36, p.getInventory().getHelmet());
		Invent.setItem(37, p.getInventory().getChestplate());
		Invent.setItem(38, p.getInventory().getLeggings());
		Invent.setItem(39, p.getInventory().getBoots());
		Exp = p.getExp();
		Level = p.getLevel();
		HealthScale = p.getHealthScale();
		// Game mode is saved but removeAll leaves it unchanged; only restoreInventory writes it
		// back.
		mode = p.getGameMode();
		removeAll();

	}

	@SuppressWarnings("deprecation")
	public void restoreInventory() {
		// Clearing first removes effects gained during the match before the saved slots, exp,
		// level, scale and mode are written back.
		removeAll();
		for (int i = 0; i <= 35; i++) {
			p.getInventory().setItem(i, Invent.getItem(i));
		}
		p.getInventory().setHelmet(Invent.getItem(36));
		p.getInventory().setChestplate(Invent.getItem(37));
		p.getInventory().setLeggings(Invent.getItem(38));
		p.getInventory().setBoots(Invent.getItem(39));
		p.setExp(Exp);
		p.setLevel(Level);
		p.setHealthScale(HealthScale);
		p.setGameMode(mode);

	}

	public void showInventory() {
		if (Invent != null) {
			p.openInventory(Invent);
		} else {
			p.sendMessage(ChatColor.RED + "Error, Inventory not saved!");
		}
	}

	@SuppressWarnings("deprecation")
	public void removeAll() {
		p.getInventory().clear();
		p.getInventory().setHelmet(null);
		p.getInventory().setChestplate(null);
		p.getInventory().setLeggings(null);
		p.getInventory().setBoots(null);
		for(PotionEffect effect : p.getActivePotionEffects()){
			p.removePotionEffect(effect.getType());
		}
		p.setExp(0);
		p.setLevel(0);
		// 20.0 is the scale the player is reset to during play; restoreInventory later writes back
		// the saved scale.
		p.setHealthScale(20.0);
	}

	public void changeKit(String KitName) {
		// Names match exactly and case-sensitively; an unknown name keeps the current kit and only
		// sends the error message.
		if (KitName.equals("Assault")) {
			Klasse = new Kit1(g);
			p.sendMessage(ChatColor.DARK_AQUA + "[Conquest]" + ChatColor.GREEN
					+ " Changed Kit to: " + ChatColor.YELLOW
					+ Klasse.getName());
		} else if (KitName.equals("Marine")) {
			Klasse = new Kit2(g);
			p.sendMessage(ChatColor.DARK_AQUA + "[Conquest]" + ChatColor.GREEN
					+ " Changed Kit to: " + ChatColor.YELLOW
					+ Klasse.getName());
		} else if (KitName.equals("Light")) {
			Klasse = new Kit3(g);
			p.sendMessage(ChatColor.DARK_AQUA + "[Conquest]" + ChatColor.GREEN
					+ " Changed Kit to: " + ChatColor.YELLOW
					+ Klasse.getName());
		} else if (KitName.equals("Heavy")) {
			Klasse = new Kit4(g);
			p.sendMessage(ChatColor.DARK_AQUA + "[Conquest]" + ChatColor.GREEN
					+ " Changed Kit to: " + ChatColor.YELLOW
					+ Klasse.getName());
		}else{
			p.sendMessage(ChatColor.DARK_AQUA + "[Conquest]" + ChatColor.RED
					+ " Sorry, couldn't find Kit:" + ChatColor.YELLOW + KitName);
		}
	}

}
