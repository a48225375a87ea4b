/*
 * Single rules are checked either by console scripts through SessionTest or directly on objects.
 * For the direct tests, game() builds Game0 from the bundled config.yml on a server whose output
 * is thrown away, and join adds a player to a team and returns its MyPlayer. These tests cover
 * vote counting, the timer text, the ticket floor, the level restored on leaving and who may arm
 * or defuse an Mcom.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on: through the console where a player reaches them, else on a game
 * of the bundled config.
 */
class RulesTest extends SessionTest
{
	private Game game()
	{
		// The server must be set before the Game is built; its printing is discarded.
		Bukkit.setServer(new Server(folder.toFile(), new PrintStream(new ByteArrayOutputStream())));
		return new Game(new FileConfiguration(folder.resolve("config.yml").toFile(), Game.class.getResourceAsStream("/config.yml")), "Game0");
	}

	private static MyPlayer join(Team team, String name)
	{
		team.addPlayer(new Player(name, false, null));
		return team.getPlayer(name);
	}

	@Test
	void joinsAlternateTeamsFromBlueUntilTheGameIsFull() throws Exception
	{
		// With maxPlayer 3 the joins go Blue, Red, Blue, and the fourth is refused.
		String out = runWith("Game0:\n  maxPlayer: 3", "join a op", "join b", "join c", "join d", "a /r start", "a /r join",
				"b /r join", "c /r join", "d /r join");
		has(out, "[a] &3[Rush]&a You succesfully joined Team &9Blue!", "[b] &3[Rush]&a You succesfully joined Team &cRed!",
				"[c] &3[Rush]&a You succesfully joined Team &9Blue!", "[d] &3[Rush]&c Game is full!");
	}

	@Test
	void votingEndsOnTheLowestMapAmongTheMostVotes()
	{
		Voteing vote = game().vote;
		// With no votes Map1 wins; one vote for 2 gives Map2; a one-to-one tie goes to the lower
		// Map1.
		assertEquals(1, vote.endVoting());
		vote.vote(new Player("b", false, null), 2);
		assertEquals(2, vote.endVoting());
		vote.vote(new Player("a", false, null), 1);
		assertEquals(1, vote.endVoting());
	}

	@Test
	void timerShowsMinutesThenHoursThenPlusFromTenHours()
	{
		MyTimer timer = new MyTimer();
		for (int s = 1; s <= 36000; s++)
		{
			timer.add();
			// After 303 seconds the text is 5:03; after 3903, one hour 5 minutes 3 seconds, it is
			// 1:05:03; at 36000, ten hours, it is +:00:00.
			if (s == 303)
			{
				assertEquals("5:03", timer.toString());
			}
			else if (s == 3903)
			{
				assertEquals("1:05:03", timer.toString());
			}
		}
		assertEquals("+:00:00", timer.toString());
	}

	@Test
	void ticketsNeverGoBelowZero()
	{
		Team red = game().getTeamRed();
		// 15 tickets is more than Red has, and the count stops at 0.
		red.removeTickets(15.0);
		assertEquals(0, red.getTickets());
	}

	@Test
	void leavingGivesBackTheLevelOfBeforeTheGame()
	{
		Team blue = game().getTeamBlue();
		Player p = new Player("a", false, null);
		p.setLevel(7);
		blue.addPlayer(p);
		blue.removePlayer(p);
		assertEquals(7, p.getLevel());
	}

	@Test
	void onlyRedArmsOnlyBlueDefusesAndADestroyedMcomStaysSo()
	{
		Game g = game();
		MyPlayer red = join(g.getTeamRed(), "r");
		MyPlayer blue = join(g.getTeamBlue(), "b");
		Mcom mcom = new Mcom(g, 0, "A", 1);
		// Blue cannot arm, Red arms, and a false from Red keeps the charge until Blue defuses.
		mcom.setActiv(blue, true);
		assertFalse(mcom.isCharged());
		mcom.setActiv(red, true);
		mcom.setActiv(red, false);
		assertTrue(mcom.isCharged());
		mcom.setActiv(blue, false);
		assertFalse(mcom.isCharged());
		mcom.setActiv(red, true);
		// Eleven actions after arming destroy it; arming again afterwards leaves it uncharged.
		for (int i = 0; i <= 10; i++)
		{
			mcom.action();
		}
		assertTrue(mcom.isDestroyed());
		mcom.setActiv(red, true);
		assertFalse(mcom.isCharged());
	}

	@Test
	void welcomeIsOffWhenTheConfigSaysSo() throws Exception
	{
		lacks(runWith("cnfg:\n  showWelcome: false", "join alice"), "Welcome to Rush!");
	}

	@Test
	void aWaitingGameRefusesBreaksAndTakesExplosions() throws Exception
	{
		// In a waiting game the break is refused and the explosion keeps every block.
		String out = run("join alice op", "alice /r start", "alice /r join", "alice break 100 64 0", "explode 240 64 -20");
		has(out, "[alice] &3[Rush]&cYou are not allowed to break a block!\n(cancelled)", "the explosion destroys 0 blocks");
		lacks(out, "[error]");
	}
}
