/*
 * Builds a per-player Bukkit scoreboard for a Rush game: a sidebar with team tickets and player
 * counts, elapsed time, map phase, the state of the two Mcoms, the viewer's own kills and deaths
 * and where the viewer stands, plus a tab-list objective holding each player's kills. Both
 * constructors create a fresh board, then either fill it (registering RED and BLUE teams, coloring
 * online players' names and writing kills) and hand off to setScoreboard, or clear every display
 * slot and assign the blank board. Team membership and counts come from the Game's red and blue
 * Team objects, looked up by player name.
 */
package main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class MyScoreboard 
{
	/**
	 * Created new by boardSelf in each constructor, so one viewer's underlining and personal lines
	 * sit on a board of their own.
	 */
	Scoreboard board;

    /**
     * Sidebar objective filled by setScoreboard; it stays null when the instance is built with
     * clear set to true.
     */
    Objective objective;
    /**
     * Tab-list objective whose score for each player name is that player's kill count.
     */
    Objective objective2;

	private Game g;
	private ScoreboardManager manager()
	{
        return Bukkit.getScoreboardManager();
	}
	private Scoreboard boardSelf()
	{
		return manager().getNewScoreboard();
	}
	/**
	 * Registers a dummy objective, so its scores change only when code sets them, and shows it in
	 * the sidebar under an italic "Rush" title; Bukkit rejects a second objective with the same
	 * name on one board, so this runs once per fresh board.
	 */
	private Objective objSelf(Scoreboard board)
	{
        Objective objective = board.registerNewObjective("Points", "dummy");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        objective.setDisplayName(ChatColor.ITALIC + "Rush");
		return objective;
		
	}
	private Objective objSelf2(Scoreboard board)
	{
        Objective objective = board.registerNewObjective("KD", "dummy");
        objective.setDisplaySlot(DisplaySlot.PLAYER_LIST);
		return objective;
		
	}

	/**
	 * With clear true it only wipes the display slots and assigns the blank board; otherwise it
	 * registers both objectives and both teams and shows the game sidebar. The clear flag is a
	 * Boolean and is unboxed, so passing null throws a NullPointerException.
	 */
	public MyScoreboard(Game g, Player p, Boolean clear)
	{
		this.g = g;
		board = boardSelf();
		if(!clear)
		{
	        objective = objSelf(board);
	        objective2 = objSelf2(board);
	        // The teams live on this viewer's board, and both read friendly fire from config key
	        // "<game name>.FriendlyFire", which reads as false when the key is absent.
	        org.bukkit.scoreboard.Team blueT = objective2.getScoreboard().registerNewTeam("BLUE");
	        blueT.setPrefix(""+ChatColor.BLUE);
	        blueT.setAllowFriendlyFire(g.getConfig().getBoolean(g.getName()+".FriendlyFire"));
	        org.bukkit.scoreboard.Team redT = objective2.getScoreboard().registerNewTeam("RED");
	        redT.setPrefix(""+ChatColor.RED);
	        redT.setAllowFriendlyFire(g.getConfig().getBoolean(g.getName()+".FriendlyFire"));
	    	// Every online player is scanned, not only game members; players in neither team are
	    	// left untouched, and red is checked first, so a name listed in both teams is treated
	    	// as red.
	    	for(Player pl : Bukkit.getServer().getOnlinePlayers()) 
	    	{
	    		if(g.getTeamRed().contains(pl.getName()))
	    		{
					redT.addPlayer(Bukkit.getOfflinePlayer(pl.getUniqueId()));
	    			objective2.getScore(pl.getName()).setScore(g.getTeamRed().getPlayer(pl.getName()).getKills());
	    			// The name is reset to white after the team color so text following it in chat
	    			// is not tinted.
	    			pl.setDisplayName(g.getTeamRed().getChatColor()+pl.getName()+ChatColor.WHITE);
	    		}
	    		else if(g.getTeamBlue().contains(pl.getName()))
	    		{
					blueT.addPlayer(Bukkit.getOfflinePlayer(pl.getUniqueId()));
	    			objective2.getScore(pl.getName()).setScore(g.getTeamBlue().getPlayer(pl.getName()).getKills());
	    			pl.setDisplayName(g.getTeamBlue().getChatColor()+pl.getName()+ChatColor.WHITE);
	    		}
	    	}


	        setScoreboard(p);
		}
		else
		{
			// Clearing all three slots on a brand-new board and assigning it removes any game
			// objectives the player was seeing.
			board.clearSlot(DisplaySlot.PLAYER_LIST);
			board.clearSlot(DisplaySlot.SIDEBAR);
			board.clearSlot(DisplaySlot.BELOW_NAME);
			p.getPlayer().setScoreboard(board);
		}
	}
	/**
	 * Same steps as the Player constructor, but takes the game's member wrapper and reaches the
	 * Bukkit player through getPlayer, as Team does when removing or resetting a member.
	 */
	public MyScoreboard(Game g, MyPlayer p, Boolean clear)
	{
		this.g = g;
		board = boardSelf();
		if(!clear)
		{
	        objective = objSelf(board);
	        objective2 = objSelf2(board);
	        org.bukkit.scoreboard.Team blueT = objective2.getScoreboard().registerNewTeam("BLUE");
	        blueT.setPrefix(""+ChatColor.BLUE);
	        blueT.setAllowFriendlyFire(g.getConfig().getBoolean(g.getName()+".FriendlyFire"));
	        org.bukkit.scoreboard.Team redT = objective2.getScoreboard().registerNewTeam("RED");
	        redT.setPrefix(""+ChatColor.RED);
	        redT.setAllowFriendlyFire(g.getConfig().getBoolean(g.getName()+".FriendlyFire"));
	    	for(Player pl : Bukkit.getServer().getOnlinePlayers()) 
	    	{
	    		if(g.getTeamRed().contains(pl.getName()))
	    		{
					redT.addPlayer(Bukkit.getOfflinePlayer(pl.getUniqueId()));
	    			objective2.getScore(pl.getName()).setScore(g.getTeamRed().getPlayer(pl.getName()).getKills());
	    			pl.setDisplayName(g.getTeamRed().getChatColor()+pl.getName()+ChatColor.WHITE);
	    		}
	    		else if(g.getTeamBlue().contains(pl.getName()))
	    		{
					blueT.addPlayer(Bukkit.getOfflinePlayer(pl.getUniqueId()));
	    			objective2.getScore(pl.getName()).setScore(g.getTeamBlue().getPlayer(pl.getName()).getKills());
	    			pl.setDisplayName(g.getTeamBlue().getChatColor()+pl.getName()+ChatColor.WHITE);
	    		}
	    	}


	        setScoreboard(p.getPlayer());
		}
		else
		{
			board.clearSlot(DisplaySlot.PLAYER_LIST);
			board.clearSlot(DisplaySlot.SIDEBAR);
			board.clearSlot(DisplaySlot.BELOW_NAME);
			p.getPlayer().setScoreboard(board);
		}
	}
	
	/**
	 * Writes the sidebar only while g.doRush is set; otherwise nothing is written and the board is
	 * not assigned. Each line is a score entry whose text carries the data and whose number fixes
	 * its position, higher on top: blue 7, time 6, phase 5, Mcom A 4, Mcom B 3, kills 2, deaths 1,
	 * location 0.
	 */
	public void setScoreboard(Player p)
	{
        if(g.doRush)
        {
            String tmp = "";

            if(g.getTeamRed().contains(p.getName()))
            {
            	tmp = ""+ChatColor.UNDERLINE;
            }
            // The red line's score is the red ticket count, so its position moves with the
            // tickets; the line for the viewer's own team is underlined.
            Score red = objective.getScore(g.getTeamRed().getChatColor()+tmp+"Red P:"+g.getTeamRed().count());
            red.setScore(g.getTeamRed().getTickets());
            
            tmp ="";
            if(g.getTeamBlue().contains(p.getName()))
            {
            	tmp = ""+ChatColor.UNDERLINE;
            }
            Score blue = objective.getScore(g.getTeamBlue().getChatColor()+tmp+"Blue P:"+g.getTeamBlue().count());
            blue.setScore(7);

            Score Time = objective.getScore(ChatColor.DARK_AQUA + "Time:" + ChatColor.GREEN + g.getTime());
            Time.setScore(6);
            // Phase is shown one-based against the configured count: with getPhase() returning 0
            // and "<game>.Map<number>.Phases" set to 3, the line reads "Phase:1/3".
            Score Phase = objective.getScore(ChatColor.AQUA+"Phase:"+(g.getMap().getPhase()+1)+"/"+g.getConfig().getInt(g.getName()+".Map"+g.getMap().getNumber()+".Phases"));

            
            Phase.setScore(5);
            Score McomA;
            Mcom A = g.getMcom("A");
            // Gray once destroyed, red while charged, blue otherwise; destroyed is tested first,
            // so it wins over charged.
            if(A.isDestroyed())
            {
                McomA = objective.getScore(""+ChatColor.GRAY+"Mcom A");
            }
            else
            {
            	if(A.isCharged())
            	{
            		McomA = objective.getScore(""+ChatColor.RED+"Mcom A");
            	}
            	else
            	{
           		McomA = objective.getScore(""+ChatColor.BLUE+"Mcom A");
            	}
            }
            McomA.setScore(4);

            Score McomB;
            Mcom B = g.getMcom("B");
            if(B.isDestroyed())
            {
                McomB = objective.getScore(""+ChatColor.GRAY+"Mcom B");
            }
            else
            {
            	if(B.isCharged())
            	{
            		McomB = objective.getScore(""+ChatColor.RED+"Mcom B");
            	}
            	else
            	{
            		McomB = objective.getScore(""+ChatColor.BLUE+"Mcom B");
            	}
            }
            McomB.setScore(3);

            // Kill and death lines appear only for team members; anyone else gets no lines at
            // scores 2 and 1.
            if(g.getTeamRed().contains(p.getName()))
            {
        		String kills = g.getTeamRed().getPlayer(p.getName()).getKills().toString();
        		String deaths = g.getTeamRed().getPlayer(p.getName()).getDeaths().toString();
        		Score kill = objective.getScore(""+ChatColor.WHITE+"Kills: "+kills);
        		kill.setScore(2);
        		
        		Score death = objective.getScore(""+ChatColor.WHITE+"Deaths: "+deaths);
        		death.setScore(1);	
            }
            else if(g.getTeamBlue().contains(p.getName()))
            {
        		String kills = g.getTeamBlue().getPlayer(p.getName()).getKills().toString();
        		String deaths = g.getTeamBlue().getPlayer(p.getName()).getDeaths().toString();
        		Score kill = objective.getScore(""+ChatColor.WHITE+"Kills: "+kills);
        		kill.setScore(2);
        		
        		Score death = objective.getScore(""+ChatColor.WHITE+"Deaths: "+deaths);
        		death.setScore(1);	
            }
            // Checks run blue spawn, red spawn, Mcom A, Mcom B, and the first match wins; outside
            // all four the line reads "You're at: -".
            String msg = "-";
            if(g.getMap().getSpawnBlue().onSpawn(p.getPlayer()))
            {
            	msg = "Blue";
            }
            else if(g.getMap().getSpawnRed().onSpawn(p.getPlayer()))
            {
            	msg = "Red";
            }
            else if( g.getMap().getMcomA().onMcom(p.getPlayer()))
            {
            	msg = "A";
            }
            else if(g.getMap().getMcomB().onMcom(p.getPlayer()))
            {
            	msg = "B";
            }

            Score Flag = objective.getScore("You're at: "+msg);
            Flag.setScore(0);
            // The board is assigned last, so the player sees it only after every entry is written.
            p.getPlayer().setScoreboard(board);
        }
    }
}
