package main;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Kit1, Assault in the bundled config: an iron sword.
 */
public class Kit1 extends MyKit
{
	public Kit1(Game g)
	{
		// Number 1 selects the cnfg.Kit1 name and chestplate; the sword goes in slot 0.
		super(g, 1, new ItemStack(Material.IRON_SWORD,1));
	}
}
