// Stand-in for the Bukkit server API (stubs/): only what the plugin calls.
package org.bukkit.event.inventory;

public class InventoryType {
	public enum SlotType {
		CONTAINER, OUTSIDE
	}
}
