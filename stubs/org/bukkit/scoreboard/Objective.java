// Stand-in for the Bukkit server API (stubs/): only what the plugin calls.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
	private final Scoreboard scoreboard;
	private final Map<String, Integer> scores = new LinkedHashMap<>();
	private DisplaySlot displaySlot;
	private String displayName = "";

	Objective(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public DisplaySlot getDisplaySlot() {
		return displaySlot;
	}

	/**
	 * Unlike Bukkit, this leaves any other objective in the same slot displayed.
	 */
	public void setDisplaySlot(DisplaySlot displaySlot) {
		this.displaySlot = displaySlot;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/** Each entry that has been given a score, with its score. */
	public Map<String, Integer> getScores() {
		return scores;
	}

	public Score getScore(String entry) {
		return new Score(this, entry);
	}
}
