// Stand-in for the Bukkit server API (stubs/): only what the plugin calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/** A left click on a slot; an empty slot is an AIR item. */
public class InventoryClickEvent extends Event {
	private final Player whoClicked;
	private final InventoryType.SlotType slotType;
	private final ItemStack currentItem;

	public InventoryClickEvent(Player whoClicked, InventoryType.SlotType slotType, ItemStack currentItem) {
		this.whoClicked = whoClicked;
		this.slotType = slotType;
		this.currentItem = currentItem;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public InventoryType.SlotType getSlotType() {
		return slotType;
	}

	public boolean isLeftClick() {
		// Always true here; Bukkit reports the actual click.
		return true;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}
}
