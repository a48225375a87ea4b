package main;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * A team's spawn in the current phase, marked by a block of the team's material under it.
 */
public class MySpawn
{
	private Location loc;

	public MySpawn(Location loc, Material mat, FileConfiguration config)
	{
		this.loc = loc;
		// The marker block sits one below the spawn: a spawn at y 64 marks y 63.
		new Location(loc.getWorld(), loc.getX(), loc.getY()-1, loc.getZ()).getBlock().setType(mat);
	}

	public Location getLocation()
	{
		return loc;
	}

	/**
	 * The same box as Mcom.onMcom: 5 blocks to each side on X and Z, 2 below to 7 above.
	 */
	public boolean onSpawn(Player p)
	{
		Location pl = p.getLocation();
		// The casts cut toward zero, so x -5.9 against a spawn at 0.2 gives X = -5, which is still
		// inside.
		int X = (int) pl.getX() - (int) loc.getX();
		int Y = (int) pl.getY() - (int) loc.getY();
		int Z = (int) pl.getZ() - (int) loc.getZ();
		// Worlds are matched by name, not by object.
		return pl.getWorld().getName().equals(loc.getWorld().getName()) && X>=-5 && X<=5 && Y>=-2 && Y<=7 && Z>=-5 && Z<=5;
	}
}
