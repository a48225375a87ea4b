// Stand-in for the Bukkit server API (stubs/): only what the plugin calls.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

/** A world of blocks, all AIR until set. */
public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();

	World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z));
	}

	/** No entity explodes here, so no event is called; the console is told. */
	public void createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
		// breakBlocks and setFire are ignored, and no block changes.
		Bukkit.getServer().log("explosion at " + x + " " + y + " " + z + " power " + power);
	}
}
