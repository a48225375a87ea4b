// Stand-in for the Bukkit server API (stubs/): only what the plugin calls.
package org.bukkit;

/** Chat formatting; toString is the colour code, a section sign and one character. */
public enum ChatColor {
	AQUA('b'), BLUE('9'), DARK_AQUA('3'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), WHITE('f'),
	YELLOW('e'), ITALIC('o'), UNDERLINE('n');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
