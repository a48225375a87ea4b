/*
 * Each test drives the whole plugin through SessionTest: run or runWith feeds console lines to a
 * fresh server in a temporary folder and returns all it printed, and has and lacks search that
 * text. Each script starts from an empty server, so it first joins its players and, where a game
 * is needed, has an op type /r start. ROUND stands in for a round already under way. A few tests
 * also read the server's players or the written config after the run, once the plugin has been
 * disabled.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/**
 * One test a job of shared/JOBS.md, in its order, each from the start through the console.
 */
class JobsTest extends SessionTest
{
	@Test
	void enableWritesTheConfigAndDisableGivesEveryTeamPlayerTheirThingsBack() throws Exception
	{
		// alice and carol each pick up a stone before joining, so it is part of what they bring
		// into the game; bob picks up nothing.
		String out = run("join alice op", "join bob", "join carol", "alice /r start", "alice pickup", "carol pickup",
				"alice /r join", "bob /r join", "carol /r join");
		// The enable and disable lines bracket the output because Console enables the plugin
		// before the first line and disables it after the last; the "&5O==[]" line is the join
		// welcome banner.
		has(out, "Rush V1.0 enabled!", "[alice] &5O==[]", "Rush V1.0 disabled!");
		lacks(out, "[error]");
		// No config was written beforehand, so the plugin is expected to save its bundled
		// defaults, whose autostart needs two players.
		assertTrue(new String(Files.readAllBytes(folder.resolve("plugins/Rush/config.yml"))).contains("PlayerForAutostart: 2"));
		// Disabling ends the waiting game, so alice and carol should hold their stone again in
		// slot 0; bob picked up nothing, so there is no stone of his to check.
		for (Player p : Bukkit.getServer().getOnlinePlayers())
		{
			if (!p.getName().equals("bob"))
			{
				assertEquals(Material.STONE, p.getInventory().getItem(0).getType(), p.getName());
			}
		}
	}

	@Test
	void startIsForOpsAndOnlyOnce() throws Exception
	{
		// bob is not an op, so his start is refused; alice's second start fails because the games
		// already run.
		String out = run("join alice op", "join bob", "bob /r start", "alice /r start", "alice /r start");
		// The start broadcast reaches the console and every online player, bob included.
		has(out, "[bob] &3[Rush]&c You must be op to do that!", "[console] &3[Rush] &61 games are now runnig!",
				"[bob] &3[Rush] &61 games are now runnig! Join with &f /r join <GameNumber>", "[alice] &3[Rush]&c Already started!");
	}

	@Test
	void stopEndsWaitingGamesAndGivesThePlayersTheirThingsBack() throws Exception
	{
		// The first stop comes before any start; bob picks up a stone before joining so there is
		// something to give back.
		String out = run("join alice op", "join bob", "alice /r stop", "alice /r start", "bob pickup", "bob /r join",
				"bob /r stop", "alice /r stop", "show bob");
		// alice's stop ends the waiting game, and bob is expected back in the game lobby at 100 64
		// 0 with his stone in slot 0.
		has(out, "[alice] &3[Rush]&cNot running!", "[bob] &3[Rush]&c You must be op to do that!",
				"[bob] &3[Rush]&6 All games ended!", "bob at world 100.0 64.0 0.0", "slot 0 STONE");
		lacks(out, "[error]");
	}

	@Test
	void joinPutsThePlayerInTheSmallerTeamInTheGameLobby() throws Exception
	{
		// bob's first join comes before any start; then alice and bob join game 0, a second join
		// by alice names no number, and carol asks for game 5.
		String out = run("join alice op", "join bob", "join carol", "bob /r join", "alice /r start", "alice /r join 0",
				"bob /r join 0", "alice /r join", "carol /r join 5", "show bob");
		// Teams fill from Blue and then the smaller one, so bob lands in Red; a waiting player
		// stands in the game lobby with the Vote Map item in slot 0.
		has(out, "[bob] &3[Rush]&c All games ended! Type /r start to start them.",
				"[alice] &3[Rush]&a You succesfully joined Team &9Blue!", "[bob] &3[Rush]&a You succesfully joined Team &cRed!",
				"[alice] &3[Rush]&c You are already in Game0!", "[carol] &3[Rush]&c Game not found!",
				"bob at world 100.0 64.0 0.0", "slot 0 EMPTY_MAP \"&3Vote Map\"");
	}

	@Test
	void leaveGivesTheThingsBackInTheGameLobby() throws Exception
	{
		// bob leaves a team and alice leaves the Spectatormode, so both ways of leaving are
		// checked.
		String out = run("join alice op", "join bob", "alice /r start", "bob pickup", "bob /r join", "bob /r leave", "show bob",
				"alice /r spectate 0", "alice /r leave", "show alice");
		// Both end in survival in the game lobby, and bob has the stone he picked up before
		// joining.
		has(out, "[bob] &3[Rush]&a You succesfully left Team &9Blue!", "bob at world 100.0 64.0 0.0, SURVIVAL", "slot 0 STONE",
				"[alice] &3[Rush]&a You succesfully left Team Spectatormode!", "alice at world 100.0 64.0 0.0, SURVIVAL");
	}

	@Test
	void listShowsBothTeamsWithKillsAndDeaths() throws Exception
	{
		// The first list runs before anyone joined; bob then dies with alice as killer.
		String out = run("join alice op", "join bob", "alice /r start", "alice /r list", "alice /r join", "bob /r join",
				"bob die alice", "alice /r list");
		// Each team heading shows one player; the player lines read name, kills and deaths, so
		// alice has one kill and bob one death.
		has(out, "[alice] &3[Rush]&c Game not found!", "[alice] &5O==[]::::::::::::::> &9&nTEAM Blue (1)",
				"[alice] &5O==[]::::::::::::::> &c&nTEAM Red (1)", "[alice] alice | 1 | 0", "[alice] bob | 0 | 1");
	}

	@Test
	void invOpensTheSavedInventory() throws Exception
	{
		// Before joining, inv is refused; after joining, it opens the inventory saved when alice
		// entered.
		String out = run("join alice op", "alice /r start", "alice /r inv", "alice /r join", "alice /r inv");
		has(out, "[alice] &3[Rush]&c You are not playing!", "[alice] opens \"SavedInventory\"");
	}

	@Test
	void voteCountsOneVoteEachByCommandAndMenu() throws Exception
	{
		// carol only spectates; bob votes through the menu, where using slot 0, the Vote Map item,
		// opens it and clicking slot 1 picks Map2.
		String out = run("join alice op", "join bob", "join carol", "alice /r start", "alice /r join", "bob /r join",
				"carol /r spectate 0", "alice /r vote 2", "alice /r vote 1", "carol /r vote 1", "bob use 0", "bob click 1", "bob /r vote");
		// alice's second vote is refused, so Map2 ends with two votes, alice's and bob's, and Map1
		// with none; bob's /r vote with no number prints these standings.
		has(out, "[alice] &3[Rush]&a You votet for Map2: &fDesert!", "[alice] &3[Rush]&c You have already voted!",
				"[carol] &3[Rush]&c You have to join first!", "[bob] opens \"Vote a Map\"", "[bob] &3[Rush]&a You votet for Map2",
				"[bob] &bMap1: &eHarbour&f[0]", "[bob] &bMap2: &eDesert&f[2]");
	}

	@Test
	void kitChosenByCommandOrMenuIsPutOnAtTheNextSpawn() throws Exception
	{
		// After his death and respawn bob waits in the map lobby, where slot 0 holds the Set Kit
		// item and slot 3 of its menu is Heavy.
		String out = run(ROUND, "alice /r kit Sniper", "bob die", "bob respawn", "bob use 0", "bob click 3", "tick 150", "show bob");
		// Sniper is not among the configured kit names, so alice is refused; after 150 ticks bob
		// is at the Red spawn 280 64 0 wearing Heavy, Kit4: diamond chestplate, diamond sword,
		// compass in slot 8.
		has(out, "[alice] &3[Conquest]&c Sorry, couldn't find Kit:&eSniper", "[bob] opens \"Select a Kit\"",
				"[bob] &3[Conquest]&a Changed Kit to: &eHeavy", "bob at world 280.0 64.0 0.0", "armour null, DIAMOND_CHESTPLATE",
				"slot 0 DIAMOND_SWORD", "slot 8 COMPASS \"&3Set Target\"");
	}

	@Test
	void targetPointsTheCompassAtAnMcom() throws Exception
	{
		// The current phase has no McomC, so the first target is refused; MCOMB points the compass
		// at 240 64 20, and slot 0 of the target menu points it at McomA, 240 64 -20.
		String out = run(ROUND, "alice /r target C", "alice /r target B", "show alice", "alice use 8", "alice click 0", "show alice");
		has(out, "[alice] &3[Rush]&cERROR: MCOMC not found!", "[alice] &3[Rush]&a You set yout Target to MCOMB!",
				"compass world 240.0 64.0 20.0", "[alice] opens \"Select a Target\"", "compass world 240.0 64.0 -20.0");
	}

	@Test
	void spectateTogglesCreativeForPlayersOutsideTheGame() throws Exception
	{
		// bob cannot spectate while in a team, and there is no game 7.
		String out = run("join alice op", "join bob", "alice /r start", "bob /r join", "bob /r spectate 0", "alice /r spectate 7",
				"alice /r spectate 0", "show alice", "alice /r spectate 0", "show alice");
		// alice stays where she joined, 0 64 0, in creative; toggling again puts her back in
		// survival in the game lobby.
		has(out, "[bob] &3[Rush]&c You can't spectate while playing!", "[alice] &3[Rush]&c Game not found!",
				"[alice] &3[Rush]&a You joined the Spectatormode!", "alice at world 0.0 64.0 0.0, CREATIVE",
				"[alice] &3[Rush]&a You left the Spectatormode!", "alice at world 100.0 64.0 0.0, SURVIVAL");
	}

	@Test
	void anyOtherCommandShowsTheHelpToPlayersAndNothingAtTheConsole() throws Exception
	{
		// alice is not an op and "help" is no known subcommand, so she gets the command list; the
		// console's /r start must print nothing back to the console.
		String out = run("join alice", "alice /rush help", "/r start");
		has(out, "[alice] &5O==[]::::::::::::::> &6&nCommands:&5 <::::::::::::::[]==O",
				"[alice] &6/r join <GameNumber>&7: Join the smaller Team", "[alice] &6/r stop &7: Stop all Games (OP only)");
		lacks(out, "[error]", "[console]");
	}

	@Test
	void joiningTheServerShowsTheWelcome() throws Exception
	{
		// The bundled config has the welcome on; it lists the commands, /r leave among them.
		has(run("join alice"), "[alice] &5O==[]::::::::::::::> &6&nWelcome to Rush!&5 <::::::::::::::[]==O",
				"[alice] &6/r leave &7: Leave the current Game");
	}

	@Test
	void countdownStartsOnceEnoughPlayersAreInAndTheVotedMapStarts() throws Exception
	{
		// alice joins alone first, then bob brings the count to the two needed for autostart.
		String out = run("join alice op", "join bob", "alice /r start", "alice /r join", "tick 30", "show alice", "bob /r join",
				"tick 30", "show alice", "alice /r vote 2", "tick 250", "show alice");
		// Alone, alice's sidebar shows a start in 10 and 1/2 players, and her level shows 10; once
		// Map2 wins the vote she waits in the Desert lobby at 150 64 200 with the Set Kit item.
		has(out, "sidebar &oRush\n  &3Start in:&a10 1\n  &3Players:&a1/2 0", "alice at world 100.0 64.0 0.0, SURVIVAL, level 10",
				"&3Players:&a2/2 0", "[alice] &3[Rush]&6 Voting ended, Map2 (Desert) won!",
				"alice at world 150.0 64.0 200.0", "slot 0 LEATHER_CHESTPLATE \"&3Set Kit\"");
	}

	@Test
	void roundSendsPlayersFromTheMapLobbyToTheirSpawnWithTheirKit() throws Exception
	{
		// No one votes, so Map1, the lowest map, wins.
		String out = run("join alice op", "join bob", "alice /r start", "alice /r join", "bob /r join", "tick 260", "show bob",
				"tick 30", "show bob", "tick 130", "show bob");
		// bob waits in the Harbour lobby at 150 64 0 with the Set Spawn bed and his level counting
		// down, then stands at the Red spawn 280 64 0 at level 0; sidebar lines print with their
		// scores, highest first, and the team scores are the tickets, as deathsCostTickets shows.
		has(out, "Voting ended, Map1 (Harbour) won!", "bob at world 150.0 64.0 0.0", "slot 1 BED \"&3Set Spawn\"",
				"bob at world 150.0 64.0 0.0, SURVIVAL, level 5", "bob at world 280.0 64.0 0.0, SURVIVAL, level 0",
				"  &c&nRed P:1 10\n  &9Blue P:1 7\n  &3Time:&a0:06 6\n  &bPhase:1/2 5\n  &9Mcom A 4\n  &9Mcom B 3\n"
						+ "  &fKills: 0 2\n  &fDeaths: 0 1\n  You're at: Red 0\ntab {alice=0, bob=0}",
				"armour null, IRON_CHESTPLATE", "slot 0 IRON_SWORD", "slot 8 COMPASS \"&3Set Target\"");
	}

	@Test
	void redArmsBlueDefusesAndAllPhasesDestroyedWinsForRed() throws Exception
	{
		// The breaks in order: alice at McomA, bob arms McomA, alice defuses it, bob arms it
		// again, bob arms McomB; after 150 ticks bob arms both phase-two Mcoms at 300 65 -20 and
		// 300 65 20.
		String out = run(ROUND, "alice break 240 65 -20", "bob break 240 65 -20", "alice break 240 65 -20", "bob break 240 65 -20",
				"bob break 240 65 20", "tick 150", "show alice", "bob break 300 65 -20", "bob break 300 65 20", "tick 150", "show alice");
		// alice's first break is cancelled since Blue cannot arm; the explosion sits at 240 64
		// -20, one block below the broken block, and with both phases destroyed Red wins and alice
		// is back in the game lobby.
		has(out, "> alice break 240 65 -20\n(cancelled)\n> bob break", "[alice] &3[Rush]&c bob &6has set the charge on McomA!", "[bob] &3[Rush]&9 alice &6has defused McomA!",
				"[alice] &3[Rush]&6McomA destroyed!", "explosion at 240.0 64.0 -20.0 power 10.0", "[alice] &3[Conquest]&6 New Phase begins!",
				"&bPhase:2/2 5", "[alice] &3[Rush]&c Game ended! Team RED won!", "alice at world 100.0 64.0 0.0");
		// With McomA at -240.5 64 -20.5, the block holding it is x -241, z -21, so breaking the
		// block above that must still arm it.
		has(runWith("Game0:\n  Map1:\n    Phase0:\n      McomA: world#-240.5#64#-20.5", ROUND, "bob break -241 65 -21"),
				"[alice] &3[Rush]&c bob &6has set the charge on McomA!");
	}

	@Test
	void deathsCostTicketsAndRedWithoutTicketsLosesToBlue() throws Exception
	{
		// Each team starts with two tickets here.
		String out = runWith("Game0:\n  tickets: 2", ROUND, "bob die alice", "tick 5", "show alice", "bob die", "tick 25");
		// bob's death drops nothing, costs Red one ticket and gives alice one kill; his second
		// death leaves Red with none, and Blue wins within 25 ticks.
		has(out, "0 drops left", "&cRed P:1 1", "&fKills: 1 2", "tab {alice=1, bob=0}", "[alice] &3[Rush]&9 Game ended! Team BLUE won!");
	}

	@Test
	void respawnIsInTheMapLobbyWithANewWaitDuringARoundAndElseInTheGameLobby() throws Exception
	{
		// alice dies while her game waits; bob's death comes after 420 ticks have started the
		// round.
		String out = run("join alice op", "join bob", "alice /r start", "alice /r join", "alice die", "alice respawn", "show alice",
				"bob /r join", "tick 420", "bob die", "bob respawn", "show bob", "tick 40", "show bob");
		// Waiting, alice respawns in the game lobby; in the round bob respawns in the map lobby at
		// level 0 with the Set Kit item, and 40 ticks later his new wait shows level 4.
		has(out, "alice at world 100.0 64.0 0.0", "bob at world 150.0 64.0 0.0, SURVIVAL, level 0",
				"slot 0 LEATHER_CHESTPLATE \"&3Set Kit\"", "bob at world 150.0 64.0 0.0, SURVIVAL, level 4");
	}

	@Test
	void playersCannotDropPickUpBuildOrHurtAcrossTheGame() throws Exception
	{
		// carol spectates and dave stays outside every game; alice's click targets slot 0 of her
		// own inventory, as no menu is open.
		String out = run(ROUND, "join carol", "carol /r spectate 0", "join dave", "alice drop", "alice pickup", "alice place 1 2 3",
				"alice click 0", "dave hit alice", "dave shoot bob", "alice hit carol", "carol hit bob", "carol place 1 2 3",
				"dave place 5 5 5", "block 5 5 5");
		// Players in a round may not drop, pick up, place or rearrange their inventory; nobody
		// outside may hurt a playing player, by hand or arrow; a player may not hurt a spectator;
		// a spectator may not place; dave's place outside any game leaves stone.
		has(out, "[alice] &3[Rush]&cYou are not allowed to drop something!\n(cancelled)", "> alice pickup\n(cancelled)",
				"[alice] &3[Rush]&cYou are not allowed to place a block!\n(cancelled)",
				"[alice] &3[Rush]&cYou are not allowed to change your Inventory!\n(cancelled)",
				"> dave hit alice\n[dave] &3[Rush]&cYou are not allowed to damage this Player, he is playing!\n(cancelled)",
				"> dave shoot bob\n[dave] &3[Rush]&cYou are not allowed to damage this Player, he is playing!\n(cancelled)",
				"[alice] &3[Rush]&cYou are not allowed to damage this Player, he is NOT playing!\n(cancelled)",
				"> carol hit bob\n[carol] &3[Rush]&cYou are not allowed to damage this Player, he is playing!\n(cancelled)", "> carol place 1 2 3\n(cancelled)", "> block 5 5 5\nSTONE");
	}

	@Test
	void explosionsAtAnMcomKeepItsBlocks() throws Exception
	{
		// The first blast is at McomA, the second at the Red spawn; each explosion covers the 3 by
		// 3 by 3 cube around its point.
		String out = run(ROUND, "explode 240 64 -20", "block 240 65 -20", "explode 280 64 0", "block 280 63 0");
		// McomA's blocks, the emerald block included, all stay; at the spawn only the team block
		// under it is in reach and is destroyed.
		has(out, "> explode 240 64 -20\nthe explosion destroys 0 blocks", "> block 240 65 -20\nEMERALD_BLOCK",
				"> explode 280 64 0\nthe explosion destroys 1 blocks", "> block 280 63 0\nAIR");
	}

	@Test
	void quittingLeavesTheGame() throws Exception
	{
		// Quitting should act like /r leave, so Blue has room again for alice.
		String out = run("join alice op", "join bob", "alice /r start", "bob /r join", "bob quit", "alice /r join");
		has(out, "[bob] &3[Rush]&a You succesfully left Team &9Blue!", "[alice] &3[Rush]&a You succesfully joined Team &9Blue!");
	}

	@Test
	void aRoundThatEveryoneLeftEnds() throws Exception
	{
		// Once both players leave the round, the game ends within 25 ticks and waits again.
		String out = run(ROUND, "alice /r leave", "bob /r leave", "tick 25", "join carol", "carol /r join", "show carol");
		// carol, joining after that, stands in the game lobby with the Vote Map item, as in a
		// waiting game.
		has(out, "carol at world 100.0 64.0 0.0", "slot 0 EMPTY_MAP \"&3Vote Map\"");
	}
}
