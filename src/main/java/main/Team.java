/*
 * Holds one side of a game: its colors, armor material, a list of MyPlayer members matched by
 * name, and a ticket pool read from config "<game name>.tickets". Adding a player wraps them in
 * MyPlayer, sets survival mode, teleports them and gives menu items that depend on whether a Rush
 * round is running. Removing or resetting clears their scoreboard, restores their inventory and
 * sends them to the lobby. Kills and deaths are recorded on the member, and each death costs the
 * team one ticket.
 */
package main;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class Team 
{
	private String Name;
	private ChatColor tChatColor;
	private Color tColor;
	private ArrayList<MyPlayer>Players;
    /**
     * Kept as a Double so fractional removals add up; getTickets truncates, so 4.7 tickets read as
     * 4.
     */
    private Double Tickets;
    private Game g;
    private Material mat;
    private FileConfiguration config;
	public Team(String Name,FileConfiguration config, ChatColor tChatColor, Color tColor, Game g, Material mat) 
	{
		this.Name = Name;
		this.tChatColor = tChatColor;
		this.tColor = tColor;
        this.Tickets = config.getDouble(g.getName()+".tickets");
        this.Players = new ArrayList<>();
        this.g = g;
        this.mat = mat;
        this.config = config;
	}
	public FileConfiguration getConfig()
	{
		return config;
	}
    public Material getMaterial() 
    {
        return this.mat;
    }
	public String getName()
	{
		return Name;
	}
	public Integer getTickets()
	{
		return Tickets.intValue();
	}
	public ChatColor getChatColor()
	{
		return tChatColor;
	}
	public Color getColor()
	{
		return tColor;
	}
	public Integer getPlayerCount()
	{
		return Players.size();
	}
	public ArrayList<MyPlayer> getPlayers()
	{
		return Players;
	}
	public Integer count()
	{
		return Players.size();
	}
	/**
	 * Linear search on exact, case-sensitive name, the same match that getPlayer uses.
	 */
	public boolean contains(String Name)
	{
    	for(MyPlayer p : Players)
    	{
    		if(p.getName().equals(Name))
    		{
    			return true;
    		}
    	}
		return false;
	}
	public MyPlayer getPlayer(String Name)
	{
    	for(MyPlayer p : Players)
    	{
    		if(p.getName().equals(Name))
    		{
    			return p;
    		}
    	}
    	// Null marks a non-member; kill, death, removePlayer and resetPlayer use the result
    	// without checking, so the name must be on this team.
    	return null;
	}
	/**
	 * Returns false and changes nothing when the name is already a member, so a repeated join has
	 * no effect.
	 */
	public boolean addPlayer(Player p)
	{
		if(this.getPlayer(p.getName()) == null)
		{
			MyPlayer tempPlayer = new MyPlayer(p,this,g);
	        Players.add(tempPlayer);
	        tempPlayer.getPlayer().setGameMode(GameMode.SURVIVAL);
	        if(g.doRush)
	        {
	        	p.teleport(g.getMap().getSpawnLobby().getLocation());
	        	this.setMenue(tempPlayer);
	        }
	        else
	        {
	        	p.teleport(g.getSpawnLobby());
	        	this.setLobbyMenue(p.getInventory());
	        }
	        return true;
		}
		else
		{
			return false;
		}
	}
	public void removePlayer(Player sender)
	{
		MyPlayer tempP = getPlayer(sender.getName());
		// The clear flag gives the player an empty scoreboard, dropping the game displays before
		// the inventory is restored.
		new MyScoreboard(g,tempP,true);
		
		tempP.restoreInventory();
        Players.remove(tempP);
        sender.teleport(g.getSpawnLobby());
	}
	public void resetPlayer(Player sender)
	{
		MyPlayer tempP = getPlayer(sender.getName());
		new MyScoreboard(g,tempP,true);
		
		tempP.restoreInventory();
        sender.teleport(g.getSpawnLobby());
	}
	public void removeTickets(Double remove)
	{
		// Clamps at zero: with 0.5 tickets and a removal of 1.0 the pool becomes 0.0, not -0.5.
		if((Tickets-remove) > 0)
		{
			Tickets -= remove;
		}
		else
		{
			Tickets = 0.0D;
		}
	}
	public void kill(String Name)
	{
    	getPlayer(Name).addKill();
	}
	public void death(String Name)
	{
    	this.removeTickets(1.0D);
    	getPlayer(Name).addDeath();
	}
    public void showTeam(Player p) 
    {
        p.sendMessage(""+ChatColor.DARK_PURPLE+"O==[]::::::::::::::> "+tChatColor+ChatColor.UNDERLINE+"TEAM "+Name+" ("+getPlayerCount()+")"+ChatColor.DARK_PURPLE+" <::::::::::::::[]==O");
        p.sendMessage("");
        p.sendMessage("Player | Kills"+ " | " +"Deaths");
        for(MyPlayer player:Players)
        {
        	p.sendMessage(player.getName()+" | "+player.getKills()+" | "+player.getDeaths());
        }
        p.sendMessage("");

    }
    public void setMenue(MyPlayer p)
    {
        Inventory inv = p.getPlayer().getInventory();

		ItemStack itemt;
		ItemMeta itemmt;
		itemt = new ItemStack(Material.LEATHER_CHESTPLATE,1);
		itemmt = itemt.getItemMeta();
		itemmt.setDisplayName(ChatColor.DARK_AQUA+"Set Kit");
		itemt.setItemMeta(itemmt);
		inv.setItem(0, itemt);
		LeatherArmorMeta lc;
		// This dyed chestplate goes into slot 0 too, replacing the plain one, so the team-colored
		// item is what remains.
		itemt = new ItemStack(Material.LEATHER_CHESTPLATE,1);
		lc = (LeatherArmorMeta)itemt.getItemMeta();
		lc.setDisplayName(ChatColor.DARK_AQUA+"Set Kit");
		lc.setColor(p.getTeam().getColor());
		itemt.setItemMeta(lc);
		inv.setItem(0, itemt);

		itemt = new ItemStack(Material.BED,1);
        itemmt = itemt.getItemMeta();
        itemmt.setDisplayName(ChatColor.DARK_AQUA+"Set Spawn");
        itemt.setItemMeta(itemmt);
        inv.setItem(1, itemt);

     }
    public void setLobbyMenue(Inventory inv)
    {
        ItemStack itemt;
        ItemMeta itemmt;

		itemt = new ItemStack(Material.EMPTY_MAP,1);
        itemmt = itemt.getItemMeta();
        itemmt.setDisplayName(ChatColor.DARK_AQUA+"Vote Map");
        itemt.setItemMeta(itemmt);
        inv.setItem(0, itemt);
    }

}
