// Stand-in for the Bukkit server API (stubs/): only what the plugin calls.
package org.bukkit.potion;

public class PotionEffectType {
}
