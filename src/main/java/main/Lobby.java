package main;

import org.bukkit.Location;

/**
 * The place where a map's players wait for their respawn.
 */
public class Lobby
{
	private Location loc;

	public Lobby(Location loc)
	{
		this.loc = loc;
	}

	/**
	 * Returns the stored Location itself, so changing it moves the lobby.
	 */
	public Location getLocation()
	{
		return loc;
	}
}
