// Stand-in for the Bukkit server API (stubs/): only what the plugin calls.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.OfflinePlayer;

public class Team {
	private final List<String> entries = new ArrayList<>();
	private String prefix = "";
	private boolean allowFriendlyFire;

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void setAllowFriendlyFire(boolean allowFriendlyFire) {
		this.allowFriendlyFire = allowFriendlyFire;
	}

	public void addPlayer(OfflinePlayer player) {
		entries.add(player.getName());
	}
}
