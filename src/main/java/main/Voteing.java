/*
 * Tallies one vote per player name and picks the winning map; index i of the Map array counts
 * votes for map i from 1 to "<game>.Maps", and index 0 holds a sentinel of -1.
 */
package main;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Voteing 
{
	private ArrayList<String> Players;
    private Game g;
	private Integer Map[];
	public Voteing(Game g)
	{
		Players = new ArrayList<String>();
		this.g = g;
		
		Map = new Integer[g.getConfig().getInt(g.getName()+".Maps")+1];
		
		for(int i=1;i<=g.getConfig().getInt(g.getName()+".Maps");i++)
		{
			Map[i] = 0;
		}
		Map[0] = -1;
	}
	
	public boolean voted(Player p)
	{
		return Players.contains(p.getName());
	}
	/**
	 * map must be within the array, 1 to the configured count; the name is recorded so voted
	 * reports true afterwards.
	 */
	public void vote(Player p,Integer map)
	{
		Players.add(p.getName());
		Map[map] +=1;
	}
	public void showVote(Player p)
	{
        p.sendMessage(""+ChatColor.DARK_PURPLE+"O==[]::::::::::::::> "+ChatColor.GOLD+ChatColor.UNDERLINE+"Voteing"+ChatColor.DARK_PURPLE+" <::::::::::::::[]==O");
        p.sendMessage("");
		
		for(int i=1;i<=g.getConfig().getInt(g.getName()+".Maps");i++)
		{
			p.sendMessage(ChatColor.AQUA+"Map"+i+": "+ChatColor.YELLOW+g.getConfig().getString(g.getName()+".Map"+i+".Name")+ChatColor.WHITE+"["+Map[i]+"]");
		}
		p.sendMessage("");
	}
	/**
	 * Strict greater-than keeps the lowest index on ties; with no votes map 1 wins, since 0 beats
	 * the -1 sentinel, and with no maps configured 0 is returned.
	 */
	public Integer endVoting()
	{
		Integer tmp = -1;
		int index = 0;
		for(int i = 0;i<Map.length;i++)
		{
			if(Map[i]>tmp)
			{
				tmp = Map[i];
				index = i;
			}
		}
		return index;
	}

}
