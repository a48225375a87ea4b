// Stand-in for the Bukkit server API (stubs/): only what the plugin calls.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/** A plugin; its config is plugins/NAME/config.yml under the server's folder. */
public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private FileConfiguration config;

	/** Called by the server that loads the plugin, before onEnable. */
	public final void init(Server server, PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	/** Read once, with the config.yml bundled in the plugin as its defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			File file = new File(server.getWorldContainer(), "plugins/" + description.getName() + "/config.yml");
			config = new FileConfiguration(file, getClass().getResourceAsStream("/config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		// The UncheckedIOException gets through here; Bukkit's saveConfig logs the error instead.
		getConfig().save();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
