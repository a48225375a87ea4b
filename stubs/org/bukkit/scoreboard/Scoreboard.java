// Stand-in for the Bukkit server API (stubs/): only what the plugin calls.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {
	private final List<Objective> objectives = new ArrayList<>();
	private final List<Team> teams = new ArrayList<>();

	/**
	 * Name and criteria are ignored here; Bukkit rejects a duplicate name.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective(this);
		objectives.add(objective);
		return objective;
	}

	public Team registerNewTeam(String name) {
		Team team = new Team();
		teams.add(team);
		return team;
	}

	public void clearSlot(DisplaySlot slot) {
		for (Objective objective : objectives) {
			if (objective.getDisplaySlot() == slot) {
				objective.setDisplaySlot(null);
			}
		}
	}

	/** The objective shown in that slot, or null. */
	public Objective getObjective(DisplaySlot slot) {
		for (Objective objective : objectives) {
			if (objective.getDisplaySlot() == slot) {
				return objective;
			}
		}
		return null;
	}
}
