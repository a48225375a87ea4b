package main;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Kit2, Marine in the bundled config: a bow and arrows.
 */
public class Kit2 extends MyKit
{
	public Kit2(Game g)
	{
		// The bow goes in slot 0 and the arrows in slot 1. Arrows come back only once the slot is
		// empty.
		super(g, 2, new ItemStack(Material.BOW,1), new ItemStack(Material.ARROW,64));
	}
}
