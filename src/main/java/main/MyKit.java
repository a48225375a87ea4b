package main;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * What the four kits share: the name and chestplate read from "cnfg.Kit<number>", the kit's own
 * items from slot 0 on and the "Set Target" compass in slot 8, which opens the target menu.
 */
public abstract class MyKit
{
	private String Name;
	private ItemStack Chestplate;
	private ItemStack[] Items;

	public MyKit(Game g, Integer Number, ItemStack... Weapons)
	{
		Name = g.getConfig().getString("cnfg.Kit"+Number+".Name");
		Chestplate = new ItemStack(Material.getMaterial(g.getConfig().getString("cnfg.Kit"+Number+".Chestplate")),1);
		// Pads to 9 slots with null. Slot 8 is then taken by the compass, so a kit's own items can
		// fill at most slots 0 to 7.
		Items = Arrays.copyOf(Weapons, 9);
		ItemStack compass = new ItemStack(Material.COMPASS,1);
		ItemMeta meta = compass.getItemMeta();
		meta.setDisplayName(ChatColor.DARK_AQUA+"Set Target");
		compass.setItemMeta(meta);
		Items[8] = compass;
	}

	public String getName()
	{
		return Name;
	}

	/**
	 * Clears the player, the menu items included, and puts the whole kit on.
	 */
	public void setAll(MyPlayer p)
	{
		// Clearing first leaves every slot empty, so checkAll below puts on every item.
		p.removeAll();
		checkAll(p);
	}

	/**
	 * Gives back any kit item that is no longer in its place, such as arrows shot away.
	 */
	public void checkAll(MyPlayer p)
	{
		PlayerInventory inv = p.getPlayer().getInventory();
		// Only the material is compared, so any chestplate of the kit's material counts as in
		// place.
		if (inv.getChestplate()==null || inv.getChestplate().getType()!=Chestplate.getType())
		{
			inv.setChestplate(Chestplate);
		}
		for (int i = 0; i<Items.length; i++)
		{
			// The check is by type, not amount: 10 arrows left of 64 stay 10, and only an empty or
			// changed slot gets its item back.
			if (Items[i]!=null && (inv.getItem(i)==null || inv.getItem(i).getType()!=Items[i].getType()))
			{
				inv.setItem(i, Items[i]);
			}
		}
	}
}
