/*
 * Holds an editing player's inventory while they set up a game. The constructor snapshots slots
 * 0–35 and the four armour pieces into a 45-slot holding inventory and then empties the player.
 * restoreInventory puts the snapshot back, and setMenue fills hotbar slots with named compass
 * items. restoreInventory depends on the snapshot taken in the constructor, since Invent is only
 * assigned in saveInventory.
 */
package main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;

public class MyBuilder {
	private Player p;
	private Inventory Invent;
	/**
	 * Stored at construction and only handed back by getGame.
	 */
	private Integer game;

	@SuppressWarnings("deprecation")
	public MyBuilder(Player p, Integer game) {
		this.p = p;
		this.game = game;
		
		saveInventory();
		
	}

	public String getName() {
		return p.getName();
	}
	
	public Integer getGame(){
		return game;
	}
	
	public Player getPlayer() {
		return p;

	}
	@SuppressWarnings("deprecation")
	public void saveInventory() {

		// Save Inventory
		Invent = Bukkit.createInventory(null, 45, "SavedInventory");
		for (int i = 0; i <= 35; i++) {
			Invent.setItem(i, p.getInventory().getItem(i));
		}
		Invent.setItem(36, p.getInventory().getHelmet());
		Invent.setItem(37, p.getInventory().getChestplate());
		Invent.setItem(38, p.getInventory().getLeggings());
		Invent.setItem(39, p.getInventory().getBoots());
		// Clearing comes after the copy, so every item is already held in Invent.
		removeAll();
	}
	@SuppressWarnings("deprecation")
	public void restoreInventory() {
		// Clearing first also strips potion effects gained while editing, which copying slots back
		// would not remove.
		removeAll();
		for (int i = 0; i <= 35; i++) {
			p.getInventory().setItem(i, Invent.getItem(i));
		}
		p.getInventory().setHelmet(Invent.getItem(36));
		p.getInventory().setChestplate(Invent.getItem(37));
		p.getInventory().setLeggings(Invent.getItem(38));
		p.getInventory().setBoots(Invent.getItem(39));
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
	}

	public void setMenue() {
		ItemStack itemt = new ItemStack(Material.COMPASS, 1);
		ItemMeta meta = itemt.getItemMeta();
		meta.setDisplayName(ChatColor.DARK_AQUA + "Set Flag");
		itemt.setItemMeta(meta);
		// The compasses are told apart only by display name: slots 0–3 set flag, lobby and both
		// spawns, and slot 8 leaves edit mode.
		p.getInventory().setItem(0, itemt);

		itemt = new ItemStack(Material.COMPASS, 1);
		meta = itemt.getItemMeta();
		meta.setDisplayName(ChatColor.DARK_AQUA + "Set Lobby");
		itemt.setItemMeta(meta);
		p.getInventory().setItem(1, itemt);
		
		itemt = new ItemStack(Material.COMPASS, 1);
		meta = itemt.getItemMeta();
		meta.setDisplayName(ChatColor.DARK_AQUA + "Set SpawnRed");
		itemt.setItemMeta(meta);
		p.getInventory().setItem(2, itemt);
		
		itemt = new ItemStack(Material.COMPASS, 1);
		meta = itemt.getItemMeta();
		meta.setDisplayName(ChatColor.DARK_AQUA + "Set SpawnBLue");
		itemt.setItemMeta(meta);
		p.getInventory().setItem(3, itemt);
		
		itemt = new ItemStack(Material.COMPASS, 1);
		meta = itemt.getItemMeta();
		meta.setDisplayName(ChatColor.DARK_AQUA + "leave Editmode");
		itemt.setItemMeta(meta);
		p.getInventory().setItem(8, itemt);
	}
}
