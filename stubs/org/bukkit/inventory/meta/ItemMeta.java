// Stand-in for the Bukkit server API (stubs/): only what the plugin calls.
package org.bukkit.inventory.meta;

public class ItemMeta {
	private String displayName = "";

	/** "" for an item never named. */
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
