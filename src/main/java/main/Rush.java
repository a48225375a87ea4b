/*
 * Runs a set of team matches on a Bukkit server. The /r (or /Rush) command builds the Game array
 * from the configured count and starts a repeating scheduler task. Players can then join, leave,
 * spectate, vote, pick kits and set compass targets. The listener methods pass each event only to
 * the games that hold the player involved. Timer and Games are set together by /r start and
 * cleared together by /r stop, and every event handler and most subcommands check Timer before
 * touching Games. Each timer run redraws scoreboards and, on some runs, advances each game by
 * calling its Action method.
 */
package main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class Rush extends JavaPlugin implements Listener {
	/**
	 * Filled by loadConfig at enable and passed to each new Game; join reads each game's maxPlayer
	 * limit from this reference rather than calling getConfig again.
	 */
	private FileConfiguration config;

	/**
	 * One entry per configured game, built with the name "Game" plus its index; null before /r
	 * start and again after /r stop.
	 */
	private Game[] Games;
	
	/**
	 * Counts ticks toward the next game step; it is reset to 0 after each step and grows by Ticks
	 * on every other timer run.
	 */
	private Integer tickCount;
	/**
	 * Period of the scheduler task in server ticks, used as both the start delay and the interval,
	 * and as the step added to tickCount.
	 */
	private Integer Ticks;
	
	/**
	 * Handle of the repeating task; non-null only between /r start and /r stop, which is why most
	 * code tests it as the "games are running" flag.
	 */
	private BukkitTask Timer;
	/**
	 * Body of each timer run. For blue players, red players and spectators of every game, a new
	 * MyScoreboard is created with false as its last argument, so that work happens on every run;
	 * only the runs where tickCount equals 20 also call each game's Action.
	 */
	private void action() {
		// Skips the whole run when Games is null; /r stop clears Games before it cancels the task,
		// so a run that still fires does nothing.
		if (Games != null) {
			for (int i = 0; i < Games.length; i++) {
				//UPDATE SCOREBOARD
				for (MyPlayer player : Games[i].getTeamBlue().getPlayers()) {
					new MyScoreboard(Games[i], player, false);
				}
				for (MyPlayer player : Games[i].getTeamRed().getPlayers()) {
					new MyScoreboard(Games[i], player, false);
				}
				for (Player player : Games[i].getSpec()) {
					new MyScoreboard(Games[i], player, false);
				}
			}
			// tickCount counts ticks toward one second: the timer fires every Ticks (5) ticks and
			// adds 5, so after 0, 5, 10 and 15 it reaches 20 and the next run advances the games
			// once, i.e. every 25 server ticks. The check uses == with Integer objects, which holds
			// here only because small values are cached; a Ticks value that does not divide 20
			// would skip 20 and never fire.
			if (tickCount == 20) {
				for (int i = 0; i < Games.length; i++) {
					//ADD SECONDS
					Games[i].Action();
				}
				tickCount = 0;
			} else {
				tickCount += Ticks;
			}
		}

	}

	/**
	 * Registers this plugin as its own listener, loads the config and sets the tick counters; no
	 * games exist until an operator runs /r start.
	 */
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		System.out
				.println(getDescription().getName() + " V" + getDescription().getVersion() + " enabled!");
		loadConfig();
		Ticks = 5;
		// Starting at 20 makes the very first timer run after /r start call Action on every game
		// right away.
		tickCount = 20;
		Timer = null;
	}

	/**
	 * Removes every blue and red player from every game while unloading; spectators are not
	 * touched here, and nothing happens when games were never started or were already stopped.
	 */
	public void onDisable() {
		if (Games != null) {
			for (int i = 0; i < Games.length; i++) {
				// removePlayer changes the team's live list, so each loop runs over a copy.
				for(MyPlayer pl : new ArrayList<MyPlayer>(Games[i].getTeamBlue().getPlayers())) {
					Games[i].getTeamBlue().removePlayer(pl.getPlayer());
				}
				for(MyPlayer pl : new ArrayList<MyPlayer>(Games[i].getTeamRed().getPlayers())) {
					Games[i].getTeamRed().removePlayer(pl.getPlayer());
				}
			}
		}
		System.out
				.println(getDescription().getName() + " V" + getDescription().getVersion() + " disabled!");
	}

	/**
	 * Caches getConfig in config. copyDefaults(true) followed by saveConfig writes any default
	 * keys missing from the saved file back into it, so later getInt and getString calls find
	 * them.
	 */
	public void loadConfig() {
		if (getConfig() != null) {

			config = getConfig();
			config.options().copyDefaults(true);
			saveConfig();
			System.out.println(ChatColor.GREEN + getDescription().getName() + " V"
					+ getDescription().getVersion() + " loaded Configuration!");
		} else {
			System.out.println(ChatColor.RED + getDescription().getName() + " V"
					+ getDescription().getVersion() + " couldn't load Configuration!");
		}
	}

	/**
	 * Handles /Rush and /r for players only, dispatching first on the number of arguments and then
	 * on args[0], matched case-sensitively. Every recognised form returns true after sending its
	 * own reply. Any unmatched form falls through to the help text, and a console sender gets no
	 * reply at all, though the command still counts as handled.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (cmd.getName().equalsIgnoreCase("Rush") || cmd.getName().equalsIgnoreCase("r")) {

			if (sender instanceof Player) {
				if (args.length == 1) {
					if (args[0].equals("start")) {
						if (((Player) sender).isOp()) {
							if (Timer == null) {
								// The array size comes from cnfg.Games, but every Game receives
								// the cached config; with cnfg.Games 3 the games are named Game0,
								// Game1 and Game2.
								Games = new Game[getConfig().getInt("cnfg.Games")];

								for (int i = 0; i < Games.length; i++) {

									Games[i] = new Game(config, "Game" + i);

								}
								// The task first runs after Ticks ticks and then every Ticks ticks
								// on the server's main thread, so action runs in step with the
								// event handlers.
								Timer = getServer().getScheduler().runTaskTimer(this, new Runnable() {
									public void run() {
										action();
									}
								}, Ticks, Ticks);

								sendAll(ChatColor.DARK_AQUA + "[Rush] " + ChatColor.GOLD + Games.length
										+ " games are now runnig! Join with " + ChatColor.WHITE + " /r join <GameNumber>");
								return true;
							} else {
								((Player) sender).sendMessage(
										ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " Already started!");
								return true;
							}
						} else {
							((Player) sender).sendMessage(
									ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " You must be op to do that!");
							return true;
						}
					}
					if (args[0].equals("stop")) {
						if (((Player) sender).isOp()) {
							// Each game's stop runs before the array is dropped and the task
							// cancelled; a second /r stop finds Timer null and only reports "Not
							// running!".
							if (Timer != null) {
								for (int i = 0; i < Games.length; i++) {
									Games[i].stop();
								}
								
								Games = null;
								Timer.cancel();
								Timer = null;
								sendAll(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.GOLD + " All games ended!");
								return true;
							} else {
								((Player) sender)
										.sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + "Not running!");
								return true;
							}
						} else {
							((Player) sender).sendMessage(
									ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " You must be op to do that!");
							return true;
						}
					}
					// Without a number, join always targets Game0; the range check below then
					// fails only when cnfg.Games is zero.
					if (args[0].equals("join")) {
						if (Timer != null) {
							// A sender already matched by contains in any game is told that game's
							// index and cannot join a second one.
							for (int i = 0; i < Games.length; i++) {
								if (Games[i].contains(((Player) sender).getName())) {
									((Player) sender).sendMessage(
											ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " You are already in Game" + i + "!");
									return true;
								}
							}
							int i = 0;
							if (i >= 0 && i < Games.length) {
								if (Games[i].getTeamBlue().getPlayer(((Player) sender).getName()) == null
										&& Games[i].getTeamRed().getPlayer(((Player) sender).getName()) == null) {
									// Capacity is the game's own maxPlayer key compared with
									// count; with maxPlayer 10, a game whose count is 9 still
									// accepts one more player, and at 10 it is full.
									if (Games[i].count() < config.getInt(Games[i].getName() + ".maxPlayer")) {
										// Ties go to blue: with blue 3 and red 3 the newcomer
										// joins blue, and with blue 4 and red 3 they join red,
										// which keeps the teams at most one apart when players
										// only join.
										if (Games[i].getTeamBlue().getPlayerCount() <= Games[i].getTeamRed()
												.getPlayerCount()) {
											Games[i].getTeamBlue().addPlayer((Player) sender);
											((Player) sender)
													.sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.GREEN
															+ " You succesfully joined Team " + Games[i].getTeamBlue().getChatColor()
															+ Games[i].getTeamBlue().getName() + "!");
										} else {
											Games[i].getTeamRed().addPlayer((Player) sender);
											((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.GREEN
													+ " You succesfully joined Team " + Games[i].getTeamRed().getChatColor()
													+ Games[i].getTeamRed().getName() + "!");
										}
										((Player) sender).setGameMode(GameMode.SURVIVAL);
										return true;
									} else {
										((Player) sender)
												.sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " Game is full!");
										return true;
									}
								} else {
									((Player) sender).sendMessage(
											ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " You are already in a Team!");
									return true;
								}
							} else {
								((Player) sender)
										.sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " Game not found!");
								return true;
							}
						} else {
							((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED
									+ " All games ended! Type /r start to start them.");
							return true;
						}
					}
					// Only the first game that contains the sender is handled, checking blue, then
					// red, then spectators. When no game contains the sender, the command returns
					// with no message. Every quitting player also goes through this path via
					// onPlayerQuit.
					if (args[0].equals("leave")) {
						if (Timer != null) {
							for (int i = 0; i < Games.length; i++) {
								if (Games[i].contains(((Player) sender).getName())) {
									if (Games[i].getTeamBlue().getPlayer(((Player) sender).getName()) != null) {
										Games[i].getTeamBlue().removePlayer((Player) sender);
										((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.GREEN
												+ " You succesfully left Team " + Games[i].getTeamBlue().getChatColor()
												+ Games[i].getTeamBlue().getName() + "!");
									} else if (Games[i].getTeamRed().getPlayer(((Player) sender).getName()) != null) {
										Games[i].getTeamRed().removePlayer((Player) sender);
										((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.GREEN
												+ " You succesfully left Team " + Games[i].getTeamRed().getChatColor()
												+ Games[i].getTeamRed().getName() + "!");
									} else if (Games[i].isSpec((Player) sender)) {
										Games[i].removeSpec((Player) sender);
										((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.GREEN
												+ " You succesfully left Team Spectatormode!");
									} else {
										((Player) sender).sendMessage(
												ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " You were in no Team!");
									}
									return true;
								}
							}
							return true;
						} else {
							((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED
									+ " All games ended! Type /r start to start them.");
							return true;
						}
					}
					// Shows the blue roster and then the red one, for the game that contains the
					// sender.
					if (args[0].equals("list")) {
						if (Timer != null) {
							for (int i = 0; i < Games.length; i++) {
								if (Games[i].contains(((Player) sender).getName())) {
									Games[i].getTeamBlue().showTeam((Player) sender);
									Games[i].getTeamRed().showTeam((Player) sender);
									return true;
								}
							}
							((Player) sender)
									.sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " Game not found!");
							return true;
						} else {
							((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED
									+ " All games ended! Type /r start to start them.");
							return true;
						}
					}
					// Calls showInventory on the sender's MyPlayer from whichever team holds them;
					// a sender found in a game but on neither team is told they are not playing.
					if (args[0].equals("inv")) {
						if (Timer != null) {
							for (int i = 0; i < Games.length; i++) {
								if (Games[i].contains(((Player) sender).getName())) {
									if (Games[i].getTeamBlue().contains(((Player) sender).getName())) {
										Games[i].getTeamBlue().getPlayer(((Player) sender).getName()).showInventory();
									} else if (Games[i].getTeamRed().contains(((Player) sender).getName())) {
										Games[i].getTeamRed().getPlayer(((Player) sender).getName()).showInventory();
									} else {
										((Player) sender).sendMessage(
												ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " You are not playing!");
									}

									return true;
								}
							}
							((Player) sender)
									.sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " You are not playing!");
							return true;
						} else {
							((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED
									+ " All games ended! Type /r start to start them.");
							return true;
						}
					}
					// Without a map number, vote only displays the current vote state of the
					// sender's game through its vote object.
					if (args[0].equals("vote")) {
						if (Timer != null) {
							for (int i = 0; i < Games.length; i++) {
								if (Games[i].contains(((Player) sender).getName())) {
									Games[i].vote.showVote((Player) sender);
									return true;
								}
							}
							((Player) sender)
									.sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " You are not playing!");
							return true;
						} else {
							((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED
									+ " All games ended! Type /r start to start them.");
							return true;
						}
					}
				} else if (args.length == 2) {
					// Same checks and team balancing as the one-argument join, but the index comes
					// from args[1]; with three games, "/r join 2" picks Games[2], while "/r join
					// 3" or "/r join -1" gets "Game not found!".
					if (args[0].equals("join")) {
						if (Timer != null) {
							for (int i = 0; i < Games.length; i++) {
								if (Games[i].contains(((Player) sender).getName())) {
									((Player) sender).sendMessage(
											ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " You are already in Game" + i + "!");
									return true;
								}
							}

							// A non-numeric argument counts as no game, so it gets "Game not found!".
							int i;
							try {
								i = Integer.valueOf(args[1]);
							} catch (NumberFormatException e) {
								i = -1;
							}
							if (i >= 0 && i < Games.length) {
								if (Games[i].getTeamBlue().getPlayer(((Player) sender).getName()) == null
										&& Games[i].getTeamRed().getPlayer(((Player) sender).getName()) == null) {
									if (Games[i].count() < config.getInt(Games[i].getName() + ".maxPlayer")) {
										if (Games[i].getTeamBlue().getPlayerCount() <= Games[i].getTeamRed()
												.getPlayerCount()) {
											Games[i].getTeamBlue().addPlayer((Player) sender);
											((Player) sender)
													.sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.GREEN
															+ " You succesfully joined Team " + Games[i].getTeamBlue().getChatColor()
															+ Games[i].getTeamBlue().getName() + "!");
										} else {
											Games[i].getTeamRed().addPlayer((Player) sender);
											((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.GREEN
													+ " You succesfully joined Team " + Games[i].getTeamRed().getChatColor()
													+ Games[i].getTeamRed().getName() + "!");
										}
										((Player) sender).setGameMode(GameMode.SURVIVAL);
										return true;
									} else {
										((Player) sender)
												.sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " Game is full!");
										return true;
									}
								} else {
									((Player) sender).sendMessage(
											ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " You are already in a Team!");
									return true;
								}

							} else {
								((Player) sender)
										.sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " Game not found!");
								return true;
							}
						} else {
							((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED
									+ " All games ended! Type /r start to start them.");
							return true;
						}
					}
					// Points the sender's compass at the location of the MCOM looked up by args[1]
					// in their game; the target is set only when the found MCOM's name equals
					// args[1] exactly.
					if (args[0].equals("target")) {
						if (Timer != null) {
							for (int i = 0; i < Games.length; i++) {
								if (Games[i].contains(((Player) sender).getName())) {
									if (Games[i].getMcom(args[1]).getName().equals(args[1])) {
										((Player) sender).setCompassTarget(Games[i].getMcom(args[1]).getLoc());
										((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.GREEN
												+ " You set yout Target to MCOM" + Games[i].getMcom(args[1]).getName() + "!");
										return true;
									} else {
										((Player) sender)
												.sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + "ERROR: MCOM" + args[1] + " not found!");
										return true;
									}
								}
							}
							((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " You are not playing!");
							return true;
						} else {
							((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED
									+ " All games ended! Type /r start to start them.");
							return true;
						}
					}
					// Only a team member gets past the branch below; pl is left null only on the
					// early-return path, so changeKit always receives a player, with args[1]
					// passed as given.
					if (args[0].equals("kit")) {
						if (Timer != null) {
							for (int i = 0; i < Games.length; i++) {
								if (Games[i].contains(((Player) sender).getName())) {
									MyPlayer pl = null;
									if (Games[i].getTeamBlue().contains(((Player) sender).getName())) {
										pl = Games[i].getTeamBlue().getPlayer(((Player) sender).getName());
									} else if (Games[i].getTeamRed().contains(((Player) sender).getName())) {
										pl = Games[i].getTeamRed().getPlayer(((Player) sender).getName());
									} else {
										((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED
												+ " You are not playing! Type " + ChatColor.GREEN + "/c join");

										return true;
									}
									pl.changeKit(args[1]);
									return true;
								}
							}
							((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " You are not playing!");
							return true;
						} else {
							((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED
									+ " All games ended! Type /r start to start them.");
							return true;
						}
					}
					// Only team members may vote, and each only once, as reported by voted. The
					// map number is parsed from args[1]. The confirmation reads the map's name
					// from the key made of the game name, ".Map", the number and ".Name", for
					// example Game0.Map2.Name for "/r vote 2" in Game0.
					if (args[0].equals("vote")) {
						if (Timer != null) {
							for (int i = 0; i < Games.length; i++) {
								if (Games[i].contains(((Player) sender).getName())) {
									if (!Games[i].getTeamBlue().contains(((Player) sender).getName())
											&& !Games[i].getTeamRed().contains(((Player) sender).getName())) {
										((Player) sender).sendMessage(
												ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " You have to join first!");
										return true;
									} else if (Games[i].vote.voted((Player) sender)) {
										((Player) sender).sendMessage(
												ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " You have already voted!");
										Games[i].vote.showVote((Player) sender);
										return true;
									} else {
										Games[i].vote.vote((Player) sender, Integer.parseInt(args[1]));
										((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.GREEN
												+ " You votet for Map" + args[1] + ": " + ChatColor.WHITE
												+ getConfig().getString(Games[i].getName() + ".Map" + args[1] + ".Name") + "!");
										Games[i].vote.showVote((Player) sender);
										return true;
									}

								}
							}
							((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " You are not playing!");
							return true;
						} else {
							((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED
									+ " All games ended! Type /r start to start them.");
							return true;
						}
					}
					if (args[0].equals("spectate")) {
						if (Timer != null) {
							// t stays -1 until a game named "Game" + args[1] is found. The loop
							// also rejects anyone playing in any game, and that check runs even
							// for games after a match.
							Integer t = -1;
							for (int i = 0; i < Games.length; i++) {
								if (Games[i].contains(((Player) sender).getName()) && !Games[i].isSpec((Player) sender)) {
									((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " You can't spectate while playing!");
									return true;
								} 
								if(Games[i].getName().equals("Game"+args[1])) {
									t = i;
								}
							}
							// A second /r spectate for the same game toggles the sender back out.
							// t is an Integer, so it is compared with equals rather than ==.
							if(!t.equals(-1)) {
								if(Games[t].isSpec((Player)sender)) {
									Games[t].removeSpec((Player)sender);
									((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.GREEN + " You left the Spectatormode!");
									return true;
								} else {
									Games[t].addSpec((Player)sender);
									((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.GREEN + " You joined the Spectatormode!");
									return true;
								}
							} else {
								((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " Game not found!");
								return true;
							}
						} else {
							((Player) sender).sendMessage(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED
									+ " All games ended! Type /r start to start them.");
							return true;
						}
					}
				}
			}
			// Reached by a console sender or by any player command that matched no branch above;
			// only players get the help list.
			if (!(sender instanceof Player)) {
				return true;
			}
			Player p = (Player) sender;
			p.sendMessage(ChatColor.DARK_PURPLE + "O==[]::::::::::::::> " + ChatColor.GOLD + ""
					+ ChatColor.UNDERLINE + "Commands:" + ChatColor.DARK_PURPLE + " <::::::::::::::[]==O");
			p.sendMessage("");
			p.sendMessage(
					ChatColor.GOLD + "/r start " + ChatColor.GRAY + ": Start all Games (OP only)");
			p.sendMessage(ChatColor.GOLD + "/r join <GameNumber>" + ChatColor.GRAY
					+ ": Join the smaller Team in the Game <GameNumber> (GameNumber starting at 0)");
			p.sendMessage(ChatColor.GOLD + "/r spectate <GameNumber>" + ChatColor.GRAY
					+ ": Spectate Game <GameNumber> (GameNumber starting at 0)");
			p.sendMessage(
					ChatColor.GOLD + "/r list" + ChatColor.GRAY + ": Shows list og Games / both Teams players ");
			p.sendMessage(ChatColor.GOLD + "/r leave " + ChatColor.GRAY + ": Leave the current Game");
			p.sendMessage(ChatColor.GOLD + "/r stop " + ChatColor.GRAY + ": Stop all Games (OP only)");
			p.sendMessage("");
			return true;
		}
		return false;
	}

	/**
	 * Sends msg to the console first, then to each player online at that moment.
	 */
	public void sendAll(String msg) {
		Bukkit.getServer().getConsoleSender().sendMessage(msg);
		for (Player player : Bukkit.getServer().getOnlinePlayers()) {
			player.sendMessage(msg);
		}
	}

	/**
	 * A quitting player leaves through the normal /r leave path, so team and spectator removal
	 * happen in one place; when no games run, that command replies with its "All games ended!"
	 * text.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerQuit(PlayerQuitEvent event) {
		Player p = event.getPlayer();
		p.performCommand("r leave");
	}

	/**
	 * The forwarding handlers below share one pattern: do nothing unless Timer is set, then pass
	 * the event to every game whose contains matches the player's name.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void PlayerDrop(PlayerDropItemEvent event) {
		if (Timer != null) {
			Player player = event.getPlayer();
			for (int i = 0; i < Games.length; i++) {
				if (Games[i].contains(player.getName())) {
					Games[i].PlayerDrop(event);
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void InventoryClickEvent(InventoryClickEvent event) {
		if (Timer != null) {
			// getWhoClicked is cast straight to Player before its name is used to pick the game.
			Player player = (Player) event.getWhoClicked();
			for (int i = 0; i < Games.length; i++) {
				if (Games[i].contains(player.getName())) {
					Games[i].InventoryClickEvent(event);
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onBlockBreak(BlockBreakEvent event) {
		if (Timer != null) {
			Player player = event.getPlayer();
			for (int i = 0; i < Games.length; i++) {
				if (Games[i].contains(player.getName())) {
					Games[i].onBlockBreak(event);
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onBlockPlace(BlockPlaceEvent event) {
		if (Timer != null) {
			Player player = event.getPlayer();
			for (int i = 0; i < Games.length; i++) {
				if (Games[i].contains(player.getName())) {
					Games[i].onBlockPlace(event);
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerInteract(PlayerInteractEvent event) {
		if (Timer != null) {
			// Only right-clicks, on a block or in the air, are forwarded; left-clicks and physical
			// actions never reach the games.
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) {
				Player player = event.getPlayer();
				for (int i = 0; i < Games.length; i++) {
					if (Games[i].contains(player.getName())) {
						Games[i].onPlayerInteract(event);
					}
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void dmg(EntityDamageByEntityEvent event) {
		if (Timer != null) {
			Entity e = event.getEntity();
			// Only damage taken by a player is routed, and the victim's name picks the game; the
			// damaging entity plays no part in that choice.
			if (e instanceof Player) {
				Player player = (Player) e;
				for (int i = 0; i < Games.length; i++) {
					if (Games[i].contains(player.getName())) {
						Games[i].dmg(event);
					}
				}
			}
		}
	}

	/**
	 * Shows the welcome text when cnfg.showWelcome is true, whether or not games are running.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerJoin(PlayerJoinEvent event) {
		if (getConfig().getBoolean("cnfg.showWelcome")) {
			Player p = event.getPlayer();
			// The heading text comes from cnfg.WelcomeMsg and is framed by the same border as the
			// command help.
			p.sendMessage(ChatColor.DARK_PURPLE + "O==[]::::::::::::::> " + ChatColor.GOLD + ""
					+ ChatColor.UNDERLINE + getConfig().getString("cnfg.WelcomeMsg") + ChatColor.DARK_PURPLE
					+ " <::::::::::::::[]==O");
			p.sendMessage("");
			p.sendMessage(ChatColor.GOLD + "/r join <GameNumber>" + ChatColor.GRAY
					+ ": Join the smaller Team in the Game <GameNumber> (GameNumber starting at 0)");
			p.sendMessage(ChatColor.GOLD + "/r spectate <GameNumber>" + ChatColor.GRAY
					+ ": Spectate Game <GameNumber> (GameNumber starting at 0)");
			p.sendMessage(ChatColor.GOLD + "/r leave " + ChatColor.GRAY + ": Leave the current Game");
			p.sendMessage("");

		}
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerDie(PlayerDeathEvent event) {
		if (Timer != null) {
			// The dead entity is the player, and its name selects the game or games that handle
			// the death.
			Player player = event.getEntity().getPlayer();
			for (int i = 0; i < Games.length; i++) {
				if (Games[i].contains(player.getName())) {
					Games[i].onPlayerDie(event);
				}
			}
		}

	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void spawn(PlayerRespawnEvent event) {
		if (Timer != null) {
			// The respawning player's name picks the games whose spawn method handles the respawn.
			Player player = event.getPlayer();
			for (int i = 0; i < Games.length; i++) {
				if (Games[i].contains(player.getName())) {
					Games[i].spawn(event);
				}
			}
		}

	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void pickup(PlayerPickupItemEvent event) {
		if (Timer != null) {
			// Item pickups are routed by the picking player's name, in the same way as drops.
			Player player = event.getPlayer();
			for (int i = 0; i < Games.length; i++) {
				if (Games[i].contains(player.getName())) {
					Games[i].pickup(event);
				}
			}
		}

	}
	/**
	 * Explosions carry no player, so every running game receives each explosion event and its
	 * explode method has to decide whether the event concerns it.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void explode(EntityExplodeEvent event) {
		if (Timer != null) {
			for (int i = 0; i < Games.length; i++) {
				Games[i].explode(event);
			}
		}
	}
	
}
