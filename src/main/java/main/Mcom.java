/*
 * Models one charge point for a map phase, with its world position read from the game config and a
 * countdown driven by repeated action calls. A Red-team player charges it through setActiv, which
 * loads the countdown from config, and a Blue-team player defuses it, which zeroes the countdown.
 * Each action call counts down while charged and, once the count is zero, announces the
 * destruction and sets off an explosion. build then redraws a lamp, the block under it and a
 * configured block above it to show the state. onMcom and isMcom test whether a player or a block
 * position belongs to this point.
 */
package main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class Mcom {
	private String mcom;
	private Integer phase;
	/**
	 * Countdown in action calls; it stays null until setActiv charges, which is fine because build
	 * only evaluates its parity when charged is true.
	 */
	private Integer Time;
	private Integer MapNbr;
	private Boolean destroyed;
	private Boolean charged;
	private Location loc;
	private Game g;

	public Mcom(Game game, Integer Phase, String mcomName, Integer MapNbr) {
		this.g = game;
		this.phase = Phase;
		this.mcom = mcomName;
		this.destroyed = false;
		this.charged = false;
		this.MapNbr = MapNbr;
		// The getters read a config key built from g, phase, mcom and MapNbr, so those fields must
		// be assigned before this line.
		this.loc = new Location(Bukkit.getWorld(this.getWorld()), this.getX(),this.getY(), this.getZ());
	}

	public void action() {
		if (!destroyed) {
			if (charged) {
				// Example: timeTilExplode 3 gives 2, 1, 0 on the first three calls, and the fourth
				// call explodes.
				if (Time > 0) {
					Time--;
				} else {
					g.sendAll(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.GOLD
							+ "Mcom" + mcom + " destroyed!");
					destroyed = true;
					charged = false;
					// Power 10, with neither fire nor block breaking, so the structure built by
					// build survives.
					loc.getWorld().createExplosion(loc.getX(), loc.getY(), loc.getZ(), 10, false, false);
				}
			}
			// Still runs on the call that sets destroyed, so the final redraw shows the lit lamp
			// and redstone block; later calls skip everything.
			build();
		}
	}

	public Integer getPhase() {
		return phase;
	}

	public String getName() {
		return mcom;
	}

	public Integer getTime() {
		return Time;
	}

	public Boolean isCharged() {
		return charged;
	}

	public Boolean isDestroyed() {
		return destroyed;
	}

	@SuppressWarnings("deprecation")
	public void build() {
		Location temp = new Location(this.loc.getWorld(), this.loc.getX(),this.loc.getY(), this.loc.getZ());
		// Reads as (charged and Time even) or destroyed, so while charged the lamp is lit at Time
		// 4, 2, 0 and dark at 3, 1, blinking once per action call.
		if (this.charged && Time % 2 == 0 || destroyed) {
			temp.getBlock().setType(Material.REDSTONE_LAMP_ON);
		} else {
			temp.getBlock().setType(Material.REDSTONE_LAMP_OFF);
		}

		temp.setY(temp.getY() - 1);
		if (this.charged && Time % 2 == 0 || destroyed) {
			temp.getBlock().setType(Material.REDSTONE_BLOCK);
		} else {
			temp.getBlock().setType(Material.STONE);
		}

		// Going up two from the block under the lamp lands one above the lamp, which is the block
		// isMcom matches.
		temp.setY(temp.getY() + 2);

		// The material name comes from <game>.McomBlock in config, and the block is only rewritten
		// when it differs.
		if (temp.getBlock().getType() != Material.getMaterial(g.getConfig().getString(g.getName()+".McomBlock"))) {
			temp.getBlock().setType(Material.getMaterial(g.getConfig().getString(g.getName()+".McomBlock")));
		}

	}

	public void setActiv(MyPlayer p, Boolean charged) {
		// Drops calls that would not change the state, and all calls once destroyed; beyond that
		// only Red may charge and only Blue may defuse, and any other combination does nothing.
		if (this.charged == charged || destroyed) {
			return;
		}

		if (charged && p.getTeam().getName().equals("Red")) {
			this.charged = charged;
			Time = g.getConfig().getInt(g.getName()+".timeTilExplode");
			g.sendAll(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.RED + " "
					+ p.getName() + " " + ChatColor.GOLD
					+ "has set the charge on Mcom" + mcom + "!");
		} else if (!charged && p.getTeam().getName().equals("Blue")) {
			this.charged = charged;
			Time = 0;
			g.sendAll(ChatColor.DARK_AQUA + "[Rush]" + ChatColor.BLUE + " "
					+ p.getName() + " " + ChatColor.GOLD + "has defused Mcom"
					+ mcom + "!");

		}
	}

	public boolean onMcom(Player p) {
		String world = loc.getWorld().getName();
		// The int cast truncates toward zero, so coordinates such as -0.5 and 0.5 both become 0.
		Integer X = (int) loc.getX();
		Integer Y = (int) loc.getY();
		Integer Z = (int) loc.getZ();

		String Pworld = p.getLocation().getWorld().getName();
		Integer PX = (int) p.getLocation().getX();
		Integer PY = (int) p.getLocation().getY();
		Integer PZ = (int) p.getLocation().getZ();
		if (world.equals(Pworld)) {
			// The box is inclusive: within 5 blocks in X and Z, and from 2 below to 7 above in Y.
			if (PX - X <= 5 && PX - X >= -5) {
				if (PY - Y <= 7 && PY - Y >= -2) {
					if (PZ - Z <= 5 && PZ - Z >= -5) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public boolean isMcom(Location loc) {
		// Matches only the block one above the stored location, the configured block that build
		// places.
		if (loc.getBlockX() == this.loc.getBlockX() && loc.getBlockY() == this.loc.getBlockY() + 1
				&& loc.getBlockZ() == this.loc.getBlockZ()) {
			return true;
		}
		return false;
	}

	public String getWorld() {
		// The config value is "world#x#y#z" under <game>.Map<n>.Phase<p>.Mcom<name>; index 0 is
		// the world name.
		return g.getConfig().getString(g.getName()+".Map"+MapNbr+".Phase"+phase+".Mcom"+mcom).split("#")[0];
	}

	public Double getX() {
		return Double.parseDouble(g.getConfig().getString(g.getName()+".Map"+MapNbr+".Phase"+phase+".Mcom"+mcom)
				.split("#")[1]);
	}

	public Double getY() {
		return Double.parseDouble(g.getConfig().getString(g.getName()+".Map"+MapNbr+".Phase"+phase+".Mcom"+mcom)
				.split("#")[2]);
	}

	public Double getZ() {
		return Double.parseDouble(g.getConfig().getString(g.getName()+".Map"+MapNbr+".Phase"+phase+".Mcom"+mcom)
				.split("#")[3]);
	}

	public Location getLoc() {
		return loc;
	}
}
