// Stand-in for the Bukkit server API (stubs/): only what the plugin calls.
package org.bukkit.scoreboard;

public class Score {
	private final Objective objective;
	private final String entry;

	Score(Objective objective, String entry) {
		this.objective = objective;
		this.entry = entry;
	}

	public void setScore(int score) {
		objective.getScores().put(entry, score);
	}
}
