// Stand-in for the Bukkit server API (stubs/): only what the plugin calls.
package org.bukkit;

public enum Material {
	AIR, ARROW, BED, BOW, CHAINMAIL_CHESTPLATE, COMPASS, DIAMOND_CHESTPLATE, DIAMOND_SWORD, EMERALD_BLOCK, EMPTY_MAP,
	GLASS, GOLD_CHESTPLATE, IRON_CHESTPLATE, IRON_SWORD, LAPIS_BLOCK, LEATHER_CHESTPLATE, REDSTONE_BLOCK,
	REDSTONE_LAMP_OFF, REDSTONE_LAMP_ON, STONE, STONE_SWORD;

	/** The material of that exact name, or null. */
	public static Material getMaterial(String name) {
		for (Material m : values()) {
			if (m.name().equals(name)) {
				return m;
			}
		}
		return null;
	}
}
