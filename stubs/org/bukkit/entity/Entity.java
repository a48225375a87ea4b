// Stand-in for the Bukkit server API (stubs/): only what the plugin calls.
package org.bukkit.entity;

public interface Entity {
}
