// Stand-in for the Bukkit server API (stubs/): only what the plugin calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ItemStack {
	private final Material type;
	private ItemMeta meta;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.meta = type == Material.LEATHER_CHESTPLATE ? new LeatherArmorMeta() : new ItemMeta();
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		// This gives the stored meta itself, so edits apply without setItemMeta, whereas Bukkit
		// returns a copy.
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	@Override
	public String toString() {
		return type + (meta.getDisplayName().isEmpty() ? "" : " \"" + meta.getDisplayName() + "\"");
	}
}
