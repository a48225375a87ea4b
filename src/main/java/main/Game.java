/*
 * Runs one named Rush arena on a Bukkit server, holding a red and a blue team, a spectator list,
 * the arena's config section under Name and the map chosen by vote. Action is meant to be called
 * repeatedly: while doRush is false it drives the lobby countdown and then calls start, and while
 * it is true it ticks both Mcoms, the map and the timer, checks for a winner and steps each
 * player's respawn wait. start builds the MyMap from the vote and moves players to the map lobby,
 * while stop resets players and replaces teams, timer and vote for the next round. The event
 * methods are fed by outside listeners; they cancel drops, pickups, block edits, inventory changes
 * and cross-boundary damage for players in this game, and turn menu clicks into 'r' commands and
 * Mcom block breaks into arming or disarming.
 */
package main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Game {

	private Team TeamBlue;
	private Team TeamRed;
	private MyTimer Time;
	private String Name;
	/**
	 * True only between start and stop; while false, Map may still be null (before the first
	 * round) and Action runs the lobby countdown instead of the round.
	 */
	public boolean doRush;
	private FileConfiguration config;
	private Location SpawnLobby;
	private MyMap Map;
	public Voteing vote;
	/**
	 * Seconds left in the lobby countdown, loaded from Name.timeUntilStart in the constructor and
	 * in stop; Action lowers it by one per call only while enough players are queued.
	 */
	private Integer startInSec;
	/**
	 * Gates the autostart in Action; it is set in the constructor and at the end of stop, after
	 * being cleared at stop's beginning.
	 */
	private boolean start;
	/**
	 * Spectators sit outside both teams: they are kept in creative mode, matched by name, and not
	 * included in count().
	 */
	private ArrayList <Player> Spectators;
	/**
	 * The three menus are built once per Game, and the same Inventory objects are opened for every
	 * player.
	 */
	private Inventory InventoryTarget;
	private Inventory InventoryKit;
	private Inventory InventoryMap;
	
	
	public Game (FileConfiguration config, String Name)
	{
		this.Name=Name;
		this.config=config;
		Server s = Bukkit.getServer();
		
		// The team names, colours and block types here are repeated in stop, which builds fresh
		// teams the same way.
		TeamBlue = new Team ("Blue",config,ChatColor.BLUE,Color.BLUE,this,Material.LAPIS_BLOCK);
		TeamRed = new Team ("Red",config,ChatColor.RED,Color.RED,this,Material.REDSTONE_BLOCK);
		Time=new MyTimer();
		this.doRush=false;
		
		// lobby spawn is stored as "world#x#y#z"
		SpawnLobby = new Location 
		(
				s.getWorld(config.getString(Name+".SpawnLobby").split("#")[0]),
				Double.parseDouble(config.getString(Name+".SpawnLobby").split("#")[1]),
				Double.parseDouble(config.getString(Name+".SpawnLobby").split("#")[2]),
				Double.parseDouble(config.getString(Name+".SpawnLobby").split("#")[3])
		);
		
		vote = new Voteing(this);
		
		startInSec=config.getInt(Name+".timeUntilStart");
		
		start = true;
		
		Spectators = new ArrayList<Player>();
		
		// The menu builders read config and Name, so they must run after both are assigned; their
		// display names must match the strings tested in InventoryClickEvent and onPlayerInteract.
		InventoryKit = createKitMenue();
		InventoryTarget = createTargetMenue();
		InventoryMap = createMapMenue();
	}
	
	/**
	 * Looks up by name across spectators and both teams, so a player counts as in this game
	 * whatever role they hold; a name found in none of them gives false.
	 */
	public Boolean contains(String Name)
	{
		for ( Player l : Spectators)
		{
			if (Name.equals(l.getName()))
			{
				return true;
			}
		}
		if (TeamRed.contains(Name) || TeamBlue.contains(Name))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Compares names rather than Player objects, so any Player object with the same name matches.
	 */
	public Boolean isSpec(Player p)
	{
		for ( Player l : Spectators)
		{
			if (p.getName().equals(l.getName()))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Adding a player twice is ignored. Before any map is assigned the spectator stays where they
	 * are; once Map is set they are sent to its blue spawn.
	 */
	public void addSpec(Player p)
	{
		if (!isSpec(p))
		{
			Spectators.add(p);
			p.setGameMode(GameMode.CREATIVE);
			if (Map!=null)	
			{
				p.teleport(this.getMap().getSpawnBlue().getLocation());
			}
		}
	}
	
	/**
	 * Removes at most one entry, and the break right after removal ends the loop before the
	 * iterator can see the changed list. The player gets the server's default game mode, goes to
	 * the arena lobby and receives a new MyScoreboard.
	 */
	public void removeSpec(Player p)
	{
		for ( Player l : Spectators)
		{
			if (p.getName().equals(l.getName()))
			{
				Spectators.remove(l);
				p.setGameMode(Bukkit.getDefaultGameMode());
				p.teleport(this.getSpawnLobby());
				new MyScoreboard(this,p,true);
				break;
			}
		}
	}
	public ArrayList<Player> getSpec()
	{
		return Spectators;

	}
	
	public Team getTeamRed()
	{
		return TeamRed;
	}
	
	/**
	 * Any string other than "A" yields Mcom B. Map is assigned in start, so this needs a round to
	 * have begun.
	 */
	public Mcom getMcom(String M)
	{
		if (M.equals("A"))
		{
			return this.Map.getMcomA();
		}
		else
		{
			return this.Map.getMcomB();
		}
	}
	
	public Team getTeamBlue()
	{
		return TeamBlue;
	}
	
	public String getName()
	{
		return Name;
	}
	
	public MyMap getMap()
	{
		return Map;
	}
	
	/**
	 * Time is advanced once per Action call during a round, so this reads the count of round steps
	 * so far.
	 */
	public String getTime()
	{
		return Time.toString();
	}
	
	public FileConfiguration getConfig()
	{
		return config;
	}

	/**
	 * Counts team players only; spectators are not included.
	 */
	public Integer count()
	{
		return TeamBlue.count()+TeamRed.count();
	}
	
	/**
	 * Each call is one step of the arena. A running round with no team players left is stopped at
	 * once, before any Mcom or map work.
	 */
	public void Action()
	{
		if (doRush && (TeamRed.count()+TeamBlue.count()==0))
		{
			this.stop();
			return;
		}
			
		if (doRush)
		{
			// Both Mcoms and the map advance before the end checks, so a change they make in this
			// step can end the round in the same call.
			Mcom A = Map.getMcomA();
			A.action();
			Mcom B = Map.getMcomB();
			B.action();
			Map.action();
			Time.add();
			// Red wins when the map reports it has ended; blue wins when red's tickets are zero or
			// below. The map check comes first, so if both hold in one call, red is announced.
			if (this.Map.isEnded())
			{
				this.sendAll(ChatColor.DARK_AQUA+"[Rush]"+ChatColor.RED+" Game ended! Team RED won!");
				this.sendAll(ChatColor.DARK_AQUA+"[Rush]"+ChatColor.DARK_AQUA+" Time: "+Time.toString());
				this.stop();
			}
			else if (TeamRed.getTickets()<=0)
			{
				this.sendAll(ChatColor.DARK_AQUA+"[Rush]"+ChatColor.BLUE+" Game ended! Team BLUE won!");
				this.sendAll(ChatColor.DARK_AQUA+"[Rush]"+ChatColor.DARK_AQUA+" Time: "+Time.toString());
				this.stop();
			}
			
			// Respawn wait per player: a positive value is shown as the XP level and counted down;
			// zero gives the kit through setAll and sends the player to their team spawn; any
			// other value means the player is in play, and checkAll runs on them.
			for (MyPlayer pl : TeamRed.getPlayers())
			{
				if (pl.getWaitLobby()>0)
				{
					pl.getPlayer().setLevel(pl.getWaitLobby());
					pl.lowerWaitLobby();
				}
				else if (pl.getWaitLobby()==0)
				{
					pl.getPlayer().setLevel(0);
					pl.lowerWaitLobby();
					pl.getKlasse().setAll(pl);
					Location loc = this.getMap().getSpawnRed().getLocation();
					pl.getPlayer().teleport(loc);
				}
				else
				{
					pl.getKlasse().checkAll(pl);
				}
			}
			
			// Same wait handling as for red, but blue players are sent to the blue spawn.
			for (MyPlayer pl : TeamBlue.getPlayers())
			{
				if (pl.getWaitLobby()>0)
				{
					pl.getPlayer().setLevel(pl.getWaitLobby());
					pl.lowerWaitLobby();
				}
				else if (pl.getWaitLobby()==0)
				{
					pl.getPlayer().setLevel(0);
					pl.lowerWaitLobby();
					pl.getKlasse().setAll(pl);
					Location loc = this.getMap().getSpawnBlue().getLocation();
					pl.getPlayer().teleport(loc);
				}
				else
				{
					pl.getKlasse().checkAll(pl);
				}
			}
			
		}
		else
		{
			// Lobby phase: every team player's waiting scoreboard is redrawn with the seconds
			// left, the current player total and the autostart threshold.
			for (MyPlayer p : TeamRed.getPlayers())
			{
				new WaitScoreboard(startInSec,this.TeamRed.count()+this.TeamBlue.count(),config.getInt(Name+".PlayerForAutostart"),p);
			}
			for (MyPlayer p : TeamBlue.getPlayers())
			{
				new WaitScoreboard(startInSec,this.TeamRed.count()+this.TeamBlue.count(),config.getInt(Name+".PlayerForAutostart"),p);
			}
			// The countdown only runs while the player total meets Name.PlayerForAutostart; if
			// players leave, it pauses at its current value rather than resetting.
			if ((TeamRed.count()+TeamBlue.count()>=config.getInt(Name+".PlayerForAutostart")) && start)
			{
				if (this.startInSec>0)
				{
					// The level shows startInSec+1 after the decrement, so players see the value
					// from before it. With timeUntilStart 3, qualifying calls show 3, 2 and 1, and
					// the fourth call reaches the else branch and starts the round.
					startInSec--;
					
					for (MyPlayer pl : TeamRed.getPlayers())
					{
						pl.getPlayer().setLevel(startInSec+1);
					}
					for (MyPlayer pl : TeamBlue.getPlayers())
					{
						pl.getPlayer().setLevel(startInSec+1);
					}
					
				}
				else
				{
					for (MyPlayer pl : TeamRed.getPlayers())
					{	
						pl.getPlayer().setLevel(0);
					}
					for (MyPlayer pl : TeamBlue.getPlayers())
					{
						pl.getPlayer().setLevel(0);
					}
					this.start();
				}
			}
		}
	}
	
	/**
	 * Reaches team players only; spectators get no messages from here.
	 */
	public void sendAll(String msg)
	{
		for (MyPlayer pl : TeamRed.getPlayers())
		{
			pl.getPlayer().sendMessage(msg);
		}
		for (MyPlayer pl : TeamBlue.getPlayers())
		{
			pl.getPlayer().sendMessage(msg);
		}
	}
	
	public Location getSpawnLobby()
	{
		return this.SpawnLobby;
	}
	
	/**
	 * Switches from lobby to round: the map number from vote.endVoting is passed to MyMap, then
	 * each team player is cleared, given the team menu and sent to the map's lobby spawn, and
	 * spectators go to the blue spawn.
	 */
	public void start()
	{
		sendAll(vote.endVoting()+"");
		Map=new MyMap(vote.endVoting(),config, this);
		this.sendAll(ChatColor.DARK_AQUA+"[Rush]"+ChatColor.GOLD+" Voting ended, Map"+vote.endVoting()+" ("+Map.getName()+") won!");
		this.sendAll(ChatColor.DARK_AQUA+"[Rush]"+ChatColor.GREEN+" New game startet!");
		// From here on, Action takes the round branch on its next call.
		doRush=true;
		for (MyPlayer p : TeamRed.getPlayers())
		{
			p.removeAll();
			TeamRed.setMenue(p);
			p.getPlayer().teleport(Map.getSpawnLobby().getLocation());
		}
		for (MyPlayer p : TeamBlue.getPlayers())
		{
			p.removeAll();
			TeamBlue.setMenue(p);
			p.getPlayer().teleport(Map.getSpawnLobby().getLocation());
		}
		for ( Player p : Spectators)
		{
			p.teleport(Map.getSpawnBlue().getLocation());
		}
	}
	
	/**
	 * Resets every team player through their own team and stops the map if one was built. It then
	 * replaces teams, timer and vote and reloads the countdown, so the arena is ready for a new
	 * lobby phase; the Map reference itself is kept.
	 */
	public void stop()
	{	
		start = false;
		doRush=false;
		if (!TeamRed.getPlayers().isEmpty())
		{
			for (MyPlayer pl : TeamRed.getPlayers())
			{
				TeamRed.resetPlayer(pl.getPlayer());
			}
		}
		if (!TeamBlue.getPlayers().isEmpty())
		{
			for (MyPlayer pl : TeamBlue.getPlayers())
			{
				TeamBlue.resetPlayer(pl.getPlayer());
			}
		}
		
		// Map is null while no round has started yet.
		if (Map!=null)
		{
			Map.stop();
		}
		// Old memberships stay with the replaced Team objects, which this Game no longer
		// references.
		TeamBlue = new Team ("Blue",config,ChatColor.BLUE,Color.BLUE,this,Material.LAPIS_BLOCK);
		TeamRed = new Team ("Red",config,ChatColor.RED,Color.RED,this,Material.REDSTONE_BLOCK);
		Time = new MyTimer();
		vote = new Voteing(this);
		startInSec=config.getInt(Name+".timeUntilStart");
		start = true;
	}
	
	/**
	 * Spectators are cancelled silently; team players are also told why.
	 */
	public void PlayerDrop( PlayerDropItemEvent event)
	{
		Player player = event.getPlayer();
		if (isSpec(player))
		{
			event.setCancelled(true);
		}
		if (this.getTeamBlue().contains(player.getName()) || this.getTeamRed().contains(player.getName()))
		{
			player.sendMessage(ChatColor.DARK_AQUA+"[Rush]"+ChatColor.RED+"You are not allowed to drop something!");
			event.setCancelled(true);
		}	
	}
	
	/**
	 * For team players, only left clicks on a non-air item in a slot inside an inventory are
	 * handled. Items are identified by material plus exact display name, so the texts built by the
	 * menu builders and the texts tested here must stay identical. Each match becomes an 'r'
	 * command run as the player.
	 */
	public void InventoryClickEvent(InventoryClickEvent event ) 
	{
		Player player = (Player) event.getWhoClicked();
		if (isSpec(player))
		{
			event.setCancelled(true);
		}
		if (this.getTeamBlue().contains(player.getName()) || this.getTeamRed().contains(player.getName()))
		{
			if (!event.getSlotType().equals(InventoryType.SlotType.OUTSIDE))
			{
				if ( event.isLeftClick() && event.getCurrentItem().getType()!=Material.AIR)
				{
					// Kits are tested in the order 1, 4, 2, 3; when two kits share a chestplate
					// material, the display name decides.
					if (event.getCurrentItem().getType()==Material.getMaterial(config.getString("cnfg.Kit1.Chestplate")) && event.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.DARK_AQUA+"Kit: "+config.getString("cnfg.Kit1.Name")))
					{
						player.performCommand("r kit "+config.getString("cnfg.Kit1.Name"));
					}
					else if (event.getCurrentItem().getType()==Material.getMaterial(config.getString("cnfg.Kit4.Chestplate")) && event.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.DARK_AQUA+"Kit: "+config.getString("cnfg.Kit4.Name")))
					{
						player.performCommand("r kit "+config.getString("cnfg.Kit4.Name"));
					}
					else if (event.getCurrentItem().getType()==Material.getMaterial(config.getString("cnfg.Kit2.Chestplate")) && event.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.DARK_AQUA+"Kit: "+config.getString("cnfg.Kit2.Name")))
					{
						player.performCommand("r kit "+config.getString("cnfg.Kit2.Name"));
					}
					else if (event.getCurrentItem().getType()==Material.getMaterial(config.getString("cnfg.Kit3.Chestplate")) && event.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.DARK_AQUA+"Kit: "+config.getString("cnfg.Kit3.Name")))
					{
						player.performCommand("r kit "+config.getString("cnfg.Kit3.Name"));
					}
					else if (event.getCurrentItem().getType()==Material.COMPASS && event.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.DARK_AQUA+"Target: A"))
					{
						player.performCommand("r target A");
					}
					else if (event.getCurrentItem().getType()==Material.COMPASS && event.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.DARK_AQUA+"Target: B"))
					{
						player.performCommand("r target B");
					}
					else if (event.getCurrentItem().getType() == Material.EMPTY_MAP)
					{
						// Every map from 1 to Name.Maps is compared, so with Maps 3 a click on
						// "Vote Map2: ..." issues only 'r vote 2'.
						for (int x = 1; x<=this.getConfig().getInt(Name+".Maps");x++)
						{
							if (event.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.DARK_AQUA+"Vote Map"+x+": "+this.getConfig().getString(Name+".Map"+x+".Name")))
							{
								player.performCommand("r vote "+x); 
							}
						}
						event.setCancelled(true);
					}
					else
					{
						player.sendMessage(ChatColor.DARK_AQUA+"[Rush]"+ChatColor.RED+"You are not allowed to change your Inventory!");
					}
					// Every handled left click is cancelled, matched or not, so menu items never
					// move.
					event.setCancelled(true);
				}
			} 
		}
	}

	/**
	 * Returns the team's MyPlayer wrapper; spectators and outsiders give null.
	 */
	public MyPlayer getPlayer(Player p)
	{
		if (TeamRed.contains(p.getName()))
		{
			return TeamRed.getPlayer(p.getName());
		}
		else if (TeamBlue.contains(p.getName()))
		{
			return TeamBlue.getPlayer(p.getName());	
		}
		return null;
	}
	
	/**
	 * Team players never actually break a block, because the event is cancelled after any Mcom
	 * handling.
	 */
	public void onBlockBreak(BlockBreakEvent event)
	{
		Player player = event.getPlayer();
		if (isSpec(player))
		{
			event.setCancelled(true);
		}
		if (this.getTeamBlue().contains(player.getName()) || this.getTeamRed().contains(player.getName()))
		{
			// Mcoms are only looked up while a round runs; in the game lobby every break is refused.
			if (this.doRush && this.Map.getMcomA().isMcom(event.getBlock().getLocation()))
			{
				// Red arms an uncharged Mcom and blue disarms a charged one, passing the breaking
				// player to setActiv; other combinations change nothing, and the break is still
				// cancelled.
				if (this.TeamRed.contains(player.getName()) && !this.Map.getMcomA().isCharged())
				{
					this.Map.getMcomA().setActiv(this.getPlayer(player), true);
				}
				else if (this.TeamBlue.contains(player.getName()) && this.Map.getMcomA().isCharged())
				{
					this.Map.getMcomA().setActiv(this.getPlayer(player),false);
				}
			}
			else if (this.doRush && this.Map.getMcomB().isMcom(event.getBlock().getLocation()))
			{
				if (this.TeamRed.contains(player.getName()) && !this.Map.getMcomB().isCharged())
				{
					this.Map.getMcomB().setActiv(this.getPlayer(player), true);
				}
				else if (this.TeamBlue.contains(player.getName()) && this.Map.getMcomB().isCharged())
				{
					this.Map.getMcomB().setActiv(this.getPlayer(player),false);
				}
			}
			else
			{
				player.sendMessage(ChatColor.DARK_AQUA+"[Rush]"+ChatColor.RED+"You are not allowed to break a block!");
			}
			event.setCancelled(true);
		}
	}
	
	public void onBlockPlace(BlockPlaceEvent event )
	{
		Player player = event.getPlayer();
		if (isSpec(player))
		{
			event.setCancelled(true);
		}
		if (this.getTeamBlue().contains(player.getName()) || this.getTeamRed().contains(player.getName()))
		{
			player.sendMessage(ChatColor.DARK_AQUA+"[Rush]"+ChatColor.RED+"You are not allowed to place a block!");
			event.setCancelled(true);
		}
	}
	
	/**
	 * Keeps damage inside the game boundary: team players cannot hurt outsiders, and outsiders
	 * cannot hurt team players, with arrow damage traced to its shooter. Damage between two team
	 * players, teammates included, is not cancelled here. Spectators take no damage and deal none
	 * in melee.
	 */
	public void dmg(EntityDamageByEntityEvent event)
	{
		Entity e = event.getEntity();
		
		if (e instanceof Player)
		{
			Player player = (Player) e;
			
			if (isSpec(player) || (event.getDamager() instanceof Player && isSpec((Player) event.getDamager())))
			{
				event.setCancelled(true);
			}
			
			if (!this.getTeamRed().contains(player.getName()) && !this.getTeamBlue().contains(player.getName()))
			{
				if (event.getDamager() instanceof Player)
				{
					Player damager=(Player) event.getDamager();
					if (this.getTeamRed().contains(damager.getName()) || this.getTeamBlue().contains(damager.getName()))
					{
						event.setCancelled(true);
						damager.sendMessage(ChatColor.DARK_AQUA+"[Rush]"+ChatColor.RED+"You are not allowed to damage this Player, he is NOT playing!");
					}
				}
				else if (event.getDamager() instanceof Arrow)
				{
					Arrow arrow = (Arrow) event.getDamager();
					if (arrow.getShooter() instanceof Player)
					{
						Player damager=(Player) arrow.getShooter();
						if (this.getTeamRed().contains(damager.getName()) || this.getTeamBlue().contains(damager.getName()))
						{
							event.setCancelled(true);
							damager.sendMessage(ChatColor.DARK_AQUA+"[Rush]"+ChatColor.RED+"You are not allowed to damage this Player, he is NOT playing!");
						}
					}
				}
			}
			else
			{
				if (event.getDamager() instanceof Player)
				{
					Player damager=(Player) event.getDamager();
					if (!this.getTeamRed().contains(damager.getName()) && !this.getTeamBlue().contains(damager.getName()))
					{
						event.setCancelled(true);
						damager.sendMessage(ChatColor.DARK_AQUA+"[Rush]"+ChatColor.RED+"You are not allowed to damage this Player, he is playing!");
					}
				}
				else if (event.getDamager() instanceof Arrow)
				{
					Arrow arrow = (Arrow) event.getDamager();
					if (arrow.getShooter() instanceof Player)
					{
						Player damager=(Player) arrow.getShooter();
						if (!this.getTeamRed().contains(damager.getName()) && !this.getTeamBlue().contains(damager.getName()))
						{
							event.setCancelled(true);
							damager.sendMessage(ChatColor.DARK_AQUA+"[Rush]"+ChatColor.RED+"You are not allowed to damage this Player, he is playing!");
						}
					}
				}
			}
		}
	}	
	
	/**
	 * Right-clicking with one of the named menu items opens the matching shared menu and cancels
	 * the click; other items act as usual.
	 */
	public void onPlayerInteract(PlayerInteractEvent event)
	{
		Player player = event.getPlayer();
		if (isSpec(player))
		{
			event.setCancelled(true);
		}
		
		if ((event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) && event.getItem() != null && (this.getTeamBlue().contains(event.getPlayer().getName()) || this.getTeamRed().contains(event.getPlayer().getName())))
		{
			if (event.getItem().getType()==Material.COMPASS && event.getItem().getItemMeta().getDisplayName().equals(ChatColor.DARK_AQUA+"Set Target"))
			{
				event.getPlayer().openInventory(this.InventoryTarget);
				event.setCancelled(true);
			}
			
			else if (event.getItem().getType()==Material.LEATHER_CHESTPLATE && event.getItem().getItemMeta().getDisplayName().equals(ChatColor.DARK_AQUA+"Set Kit"))
			{
				event.getPlayer().openInventory(this.InventoryKit);
				event.setCancelled(true);
			}
			else if (event.getItem().getType()==Material.EMPTY_MAP && event.getItem().getItemMeta().getDisplayName().equals(ChatColor.DARK_AQUA+"Vote Map"))
			{
				event.getPlayer().openInventory(this.InventoryMap);
				event.setCancelled(true);
			}
			
		}
	}
	
	/**
	 * Drops are cleared only for team players, whose team records the death. A killer on either
	 * team is credited with a kill even when the victim is not in this game.
	 */
	public void onPlayerDie (PlayerDeathEvent evt)
	{
			Player p = evt.getEntity().getPlayer();
			if (this.getTeamRed().contains(p.getName()))
			{
				evt.getDrops().clear();
				this.getTeamRed().death(p.getName());
			}
			else if (this.getTeamBlue().contains(p.getName()))
			{
				evt.getDrops().clear();
				this.getTeamBlue().death(p.getName());
			}
			
			if (evt.getEntity().getKiller() instanceof Player)
			{
				if (this.getTeamRed().contains(evt.getEntity().getKiller().getName()))
				{
					this.getTeamRed().kill(evt.getEntity().getKiller().getName());
				}
				else if (this.getTeamBlue().contains(evt.getEntity().getKiller().getName()))
				{
					this.getTeamBlue().kill(evt.getEntity().getKiller().getName());
				}
			}
	}
	
	/**
	 * During a round, a dead team player gets the team menu back and a fresh respawn wait that
	 * Action counts down, then respawns at the map lobby. Between rounds the arena lobby is used.
	 * The respawn location is set for any player passed in, whether on a team or not.
	 */
	public void spawn(PlayerRespawnEvent event)
	{	
		Player p = event.getPlayer();
		if (this.doRush)
		{
			if (this.getTeamRed().contains(p.getName()))
			{
				this.getTeamRed().setMenue(this.getTeamRed().getPlayer(p.getName()));
				this.getTeamRed().getPlayer(p.getName()).setWaitLobby();
			}
			else if (this.getTeamBlue().contains(p.getName()))
			{
				this.getTeamBlue().setMenue(this.getTeamBlue().getPlayer(p.getName()));
				this.getTeamBlue().getPlayer(p.getName()).setWaitLobby();
			}
			event.setRespawnLocation(getMap().getSpawnLobby().getLocation());
			
		}
		else
		{
			event.setRespawnLocation(getSpawnLobby()); 
		}
	}
	
	/**
	 * Pickups are blocked for spectators and for members of either team.
	 */
	public void pickup(PlayerPickupItemEvent event)
	{
		Player player = event.getPlayer();
		if (isSpec(player))
		{
			event.setCancelled(true);
		}
		
		if (this.getTeamRed().contains(player.getName()))
		{
			event.setCancelled(true);
		}
		else if (this.getTeamBlue().contains(player.getName()))
		{
			event.setCancelled(true);
		}
	}
	
	
	/**
	 * Fills slots 0 to 3 with the chestplates of kits 1 to 4, each named "Kit: " plus the
	 * configured kit name, the same text InventoryClickEvent matches.
	 */
	public Inventory createKitMenue()
	{
		Inventory inv = Bukkit.getServer().createInventory(null , 9, "Select a Kit");
		ItemStack itemt = new ItemStack(Material.getMaterial(config.getString("cnfg.Kit1.Chestplate")),1);
		ItemMeta meta = itemt.getItemMeta();
		meta.setDisplayName(ChatColor.DARK_AQUA+"Kit: "+config.getString("cnfg.Kit1.Name"));
		itemt.setItemMeta(meta);
		inv.setItem(0, itemt);
		
		itemt = new ItemStack(Material.getMaterial(config.getString("cnfg.Kit2.Chestplate")),1);
		meta = itemt.getItemMeta();
		meta.setDisplayName(ChatColor.DARK_AQUA+"Kit: "+config.getString("cnfg.Kit2.Name"));
		itemt.setItemMeta(meta);
		inv.setItem(1, itemt);
		
		itemt = new ItemStack(Material.getMaterial(config.getString("cnfg.Kit3.Chestplate")),1);
		meta = itemt.getItemMeta();
		meta.setDisplayName(ChatColor.DARK_AQUA+"Kit: "+config.getString("cnfg.Kit3.Name"));
		itemt.setItemMeta(meta);
		inv.setItem(2, itemt);
		
		itemt = new ItemStack(Material.getMaterial(config.getString("cnfg.Kit4.Chestplate")),1);
		meta = itemt.getItemMeta();
		meta.setDisplayName(ChatColor.DARK_AQUA+"Kit: "+config.getString("cnfg.Kit4.Name"));
		itemt.setItemMeta(meta);
		inv.setItem(3, itemt);
		
		return inv;
	}
	
	public Inventory createTargetMenue()
	{
		Inventory inv = Bukkit.getServer().createInventory(null , 9, "Select a Target");
		ItemStack itemt = new ItemStack(Material.COMPASS,1);
		ItemMeta meta = itemt.getItemMeta();
		meta.setDisplayName(ChatColor.DARK_AQUA+"Target: A");
		itemt.setItemMeta(meta);
		inv.setItem(0, itemt);
		
		itemt = new ItemStack(Material.COMPASS,1);
		meta = itemt.getItemMeta();
		meta.setDisplayName(ChatColor.DARK_AQUA+"Target: B");
		itemt.setItemMeta(meta);
		inv.setItem(1, itemt);
		
		return inv;	
	}
	
	/**
	 * Map x goes into slot x-1, so map 1 takes slot 0; Name.Maps sets how many of the 18 slots are
	 * filled.
	 */
	public Inventory createMapMenue()
	{
		Inventory inv = Bukkit.getServer().createInventory(null,18 , "Vote a Map");
		
		for (int x = 1; x<=this.getConfig().getInt(Name+".Maps");x++)
		{
			ItemStack itemt = new ItemStack(Material.EMPTY_MAP,1);
			ItemMeta meta = itemt.getItemMeta();
			meta.setDisplayName(ChatColor.DARK_AQUA+"Vote Map"+x+": "+this.getConfig().getString(Name+".Map"+x+".Name"));
			itemt.setItemMeta(meta);
			inv.setItem(x-1, itemt);
		}
		
		return inv;
	}

	
/**
 * Builds an 11 by 11 by 7 box around the point read from Name.GameWorld and the SpawnLobby.X, Y
 * and Z keys. The floor at y-1 and the ceiling at y+5 are glass with an emerald block at the
 * centre, the outer ring from y+0 to y+4 is glass, and the 9 by 9 by 5 inside is air. Only blocks
 * of the wrong type are changed, each one announced by a broadcast.
 */
public void buildLobby() 
{
	Location loc = new Location(Bukkit.getServer().getWorld(config.getString(Name+".GameWorld")),config.getDouble(Name+".SpawnLobby.X"),config.getDouble(Name+".SpawnLobby.Y"),config.getDouble(Name+".SpawnLobby.Z"));
	// The starting coordinates are saved because loc is moved to each block inside the loops.
	double X = loc.getX(), Y = loc.getY(), Z = loc.getZ();
	
	for (int y = -1;y<=5;y++)
	{
		for (int x = -5; x<=5; x++)
		{
			for (int z = -5;z<=5; z++)
			{
				loc.setX(X+x);loc.setY(Y+y);loc.setZ(Z+z);
				
				if (y==-1 || y==5)
				{				
					if (x==0 && z==0)
					{
						if (loc.getBlock().getType()!=Material.EMERALD_BLOCK)
						{
							loc.getBlock().setType(Material.EMERALD_BLOCK);
							Bukkit.getServer().broadcastMessage("Changed Emerald");
						}
					}
					else
					{
						if (loc.getBlock().getType()!=Material.GLASS)
						{
							loc.getBlock().setType(Material.GLASS);
							Bukkit.getServer().broadcastMessage("Changed Glass1");
						}
					}
				}
				else 
				{
					if (x==-5 || x==5 || z==-5 || z==5)
					{
						if (loc.getBlock().getType()!=Material.GLASS)
						{
							loc.getBlock().setType(Material.GLASS);
							Bukkit.getServer().broadcastMessage("Changed Glass2");
						}
					}
					else
					{
						if (loc.getBlock().getType()!=Material.AIR)
						{
							loc.getBlock().setType(Material.AIR);
							Bukkit.getServer().broadcastMessage("Changed Air");
						}
					}
				}
			}
		}
	}
}

/**
 * While a round runs, explosions at the exact location of an Mcom keep their blocks. The Location
 * comparison includes the world and the exact coordinates.
 */
public void explode(EntityExplodeEvent event)
{
	// doRush is tested first, so Map is only dereferenced while a round runs.
	if (doRush && (event.getLocation().equals(Map.getMcomA().getLoc()) || event.getLocation().equals(Map.getMcomB().getLoc())))
	{
		event.blockList().clear();
	}
}
}
