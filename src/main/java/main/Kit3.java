package main;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Kit3, Light in the bundled config: a stone sword.
 */
public class Kit3 extends MyKit
{
	public Kit3(Game g)
	{
		// Number 3 selects the cnfg.Kit3 name and chestplate; the sword goes in slot 0.
		super(g, 3, new ItemStack(Material.STONE_SWORD,1));
	}
}
