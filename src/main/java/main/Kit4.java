package main;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Kit4, Heavy in the bundled config: a diamond sword.
 */
public class Kit4 extends MyKit
{
	public Kit4(Game g)
	{
		// Number 4 selects the cnfg.Kit4 name and chestplate; the sword goes in slot 0.
		super(g, 4, new ItemStack(Material.DIAMOND_SWORD,1));
	}
}
