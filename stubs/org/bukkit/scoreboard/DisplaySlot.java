// Stand-in for the Bukkit server API (stubs/): only what the plugin calls.
package org.bukkit.scoreboard;

public enum DisplaySlot {
	SIDEBAR, PLAYER_LIST, BELOW_NAME
}
