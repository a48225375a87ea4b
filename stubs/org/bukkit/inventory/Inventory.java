// Stand-in for the Bukkit server API (stubs/): only what the plugin calls.
package org.bukkit.inventory;

import java.util.Arrays;

/** A titled row of slots; an empty slot holds null. */
public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	public int getSize() {
		return items.length;
	}

	public String getTitle() {
		return title;
	}
}
