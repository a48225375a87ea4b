/*
 * Runs one map through its phases, reading all positions from config strings of the form
 * world#x#y#z. The constructor loads the map name, builds phase 0 through NewPhase and then sets
 * up the lobby. NewPhase marks the phase's activator block with a redstone block and creates both
 * Mcoms and both team spawns for the current phase. Each action call advances both Mcoms, and once
 * both are destroyed the phase increments: either the next phase is built, or, past the configured
 * phase count, stop turns every phase's activator to stone and flags the map ended. The lookups
 * read per-phase keys, except SpawnLobby, which sits directly under the map key.
 */
package main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;

public class MyMap {

	private String Name;

	private Integer Number;
	private Mcom McomA;
	private Mcom McomB;
	private MySpawn SpawnRed;
	private MySpawn SpawnBlue;
	private Lobby SpawnLobby;
	private FileConfiguration config;
	private Boolean ended;
	/**
	 * Current phase index; it is part of every per-phase config key, so it must hold the new value
	 * before NewPhase reads positions.
	 */
	private Integer phase;
	private Game g;

	public MyMap(Integer Number, FileConfiguration config, Game g) {

		this.g = g;
		// These numbered broadcasts and those in NewPhase reach every player in the order -2
		// through 5 as each setup step finishes.
		g.sendAll("-2");
		this.config = config;
		this.Number = Number;
		this.ended = false;
		phase = 0;

		Name = config.getString(g.getName() + ".Map" + Number + ".Name");
		g.sendAll("-1");
		// The lobby is built after the first phase; its key does not depend on phase.
		NewPhase();

		SpawnLobby = new Lobby(new Location(Bukkit.getServer().getWorld(
				getWorld("SpawnLobby")), getX("SpawnLobby"), getY("SpawnLobby"),
				getZ("SpawnLobby")));

	}

	@SuppressWarnings("deprecation")
	private void NewPhase() {
		// build Selector
		g.sendAll("0");
		new Location(Bukkit.getServer().getWorld(getWorld("ActivatorBlock")),
				getX("ActivatorBlock"), getY("ActivatorBlock"),
				getZ("ActivatorBlock")).getBlock().setType(
				Material.REDSTONE_BLOCK);

		g.sendAll("1");
		// build mcom
		McomA = new Mcom(g, phase, "A", Number);
		g.sendAll("2");
		McomB = new Mcom(g, phase, "B", Number);
		g.sendAll("3");
		// builds spawn
		SpawnRed = new MySpawn(new Location(Bukkit.getServer().getWorld(
				getWorld("SpawnRed")), getX("SpawnRed"), getY("SpawnRed"),
				getZ("SpawnRed")), Material.REDSTONE_BLOCK, this.config);
		g.sendAll("4");
		SpawnBlue = new MySpawn(new Location(Bukkit.getServer().getWorld(
				getWorld("SpawnBlue")), getX("SpawnBlue"), getY("SpawnBlue"),
				getZ("SpawnBlue")), Material.LAPIS_BLOCK, this.config);
		g.sendAll("5");
	}

	public void action() {
		McomA.action();
		McomB.action();
		// check for mcom
		if (McomA.isDestroyed() && McomB.isDestroyed()) {
			phase++;

			if (phase < config.getInt( g.getName()
					+ ".Map" + Number + ".Phases")) {
				NewPhase();
				g.sendAll(ChatColor.DARK_AQUA + "[Conquest]" + ChatColor.GOLD
						+ " New Phase begins!");
				
			} else {
				stop();
			}
		}
	}

	@SuppressWarnings("deprecation")
	public void stop() {
		this.ended = true;
		// remove Acitvators

		for (int i = 0; i < config.getInt( g.getName() + ".Map" + Number + ".Phases"); i++) {
			new Location(Bukkit.getServer().getWorld(
					getWorld("ActivatorBlock", i)),
					getX("ActivatorBlock", i), getY("ActivatorBlock", i), getZ(
							"ActivatorBlock", i)).getBlock().setType(Material.STONE);
		}

	}

	public Boolean isEnded() {
		return ended;
	}

	public String getName() {
		return Name;
	}

	public Integer getNumber() {
		return Number;
	}

	public Mcom getMcomA() {
		return McomA;
	}

	public Mcom getMcomB() {
		return McomB;
	}

	public Integer getPhase() {
		return phase;
	}

	public MySpawn getSpawnBlue() {
		return SpawnBlue;
	}

	public MySpawn getSpawnRed() {
		return SpawnRed;
	}

	public Lobby getSpawnLobby() {
		return SpawnLobby;
	}

	/**
	 * "SpawnLobby" reads <game>.Map<n>.SpawnLobby, and any other type reads
	 * <game>.Map<n>.Phase<phase>.<type>; this reads through g.getConfig(), while the coordinate
	 * getters use the config passed to the constructor.
	 */
	public String getWorld(String Type) {
		if (Type.equals("SpawnLobby")) {
			return g
					.getConfig()
					.getString(
							g.getName() + ".Map" + Number + "."
									+ Type).split("#")[0];
		} else {
			return g
					.getConfig()
					.getString(
							g.getName()
									+ ".Map" + Number + ".Phase" + phase
									+ "." + Type).split("#")[0];
		}
	}

	/**
	 * Index 1 of the split is x, so "world#10.5#64#-3" yields 10.5; a value with fewer parts
	 * throws.
	 */
	public Double getX(String Type) {
		if (Type.equals("SpawnLobby")) {
			return Double
					.parseDouble(config
							.getString(
									g.getName() + ".Map" + Number + "."
											+ Type).split("#")[1]);
		} else {
			return Double
					.parseDouble(config
							.getString(
									g.getName() + ".Map" + Number + ".Phase" + phase
											+ "." + Type).split("#")[1]);
		}
	}

	public Double getY(String Type) {
		if (Type.equals("SpawnLobby")) {
			return Double
					.parseDouble(config
							.getString(
									g.getName() + ".Map" + Number + "."
											+ Type).split("#")[2]);
		} else {
			return Double
					.parseDouble(config
							.getString(
									g.getName() + ".Map" + Number + ".Phase" + phase
											+ "." + Type).split("#")[2]);
		}
	}

	public Double getZ(String Type) {
		if (Type.equals("SpawnLobby")) {
			return Double
					.parseDouble(config
							.getString(
									g.getName() + ".Map" + Number + "."
											+ Type).split("#")[3]);
		} else {
			return Double
					.parseDouble(config
							.getString(
									g.getName() + ".Map" + Number + ".Phase" + phase
											+ "." + Type).split("#")[3]);
		}
	}

	/**
	 * Same lookup as the one-argument version, but the parameter phase shadows the field, so any
	 * phase can be read.
	 */
	public String getWorld(String Type, Integer phase) {
		if (Type.equals("SpawnLobby")) {
			return g
					.getConfig()
					.getString(
							g.getName() + ".Map" + Number + "."
									+ Type).split("#")[0];
		} else {
			return g.getConfig()
					.getString(
							g.getName() + ".Map" + Number + ".Phase"
									+ phase + "." + Type).split("#")[0];
		}
	}

	public Double getX(String Type, Integer phase) {
		if (Type.equals("SpawnLobby")) {
			return Double
					.parseDouble(config
							.getString(
									g.getName() + ".Map" + Number + "."
											+ Type).split("#")[1]);
		} else {
			return Double
					.parseDouble(config
							.getString(
									g.getName() + ".Map" + Number + ".Phase" + phase
											+ "." + Type).split("#")[1]);
		}
	}

	public Double getY(String Type, Integer phase) {
		if (Type.equals("SpawnLobby")) {
			return Double
					.parseDouble(config
							.getString(
									g.getName() + ".Map" + Number + "."
											+ Type).split("#")[2]);
		} else {
			return Double
					.parseDouble(config
							.getString(
									g.getName() + ".Map" + Number + ".Phase" + phase
											+ "." + Type).split("#")[2]);
		}
	}

	public Double getZ(String Type, Integer phase) {
		if (Type.equals("SpawnLobby")) {
			return Double
					.parseDouble(config
							.getString(
									g.getName() + ".Map" + Number + "."
											+ Type).split("#")[3]);
		} else {
			return Double
					.parseDouble(config
							.getString(
									g.getName() + ".Map" + Number + ".Phase" + phase
											+ "." + Type).split("#")[3]);
		}
	}

}
