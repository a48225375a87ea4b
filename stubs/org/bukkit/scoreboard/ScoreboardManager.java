// Stand-in for the Bukkit server API (stubs/): only what the plugin calls.
package org.bukkit.scoreboard;

public class ScoreboardManager {
	public Scoreboard getNewScoreboard() {
		return new Scoreboard();
	}
}
