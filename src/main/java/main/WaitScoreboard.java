package main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * The board of a player waiting for the round: a fresh "Rush" sidebar with the seconds until the
 * start and the players against the number needed for the autostart.
 */
public class WaitScoreboard
{
	public WaitScoreboard(Integer startInSec, Integer players, Integer playerForAutostart, MyPlayer p)
	{
		// The counts are part of the entry names, so a changed count makes a new line. A fresh
		// board on each call keeps the old lines from showing.
		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective objective = board.registerNewObjective("Wait", "dummy");
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		objective.setDisplayName(ChatColor.ITALIC + "Rush");
		// The higher score shows on top, so "Start in" sits above "Players".
		objective.getScore(ChatColor.DARK_AQUA + "Start in:" + ChatColor.GREEN + startInSec).setScore(1);
		objective.getScore(ChatColor.DARK_AQUA + "Players:" + ChatColor.GREEN + players + "/" + playerForAutostart).setScore(0);
		p.getPlayer().setScoreboard(board);
	}
}
