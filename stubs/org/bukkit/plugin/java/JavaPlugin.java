// Stand-in: Bukkit API
package org.bukkit.plugin.java;

import java.io.*;

import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;

public abstract class JavaPlugin {
	/**
	 * CraftServer's constructor fills these directly, unlike Bukkit, which keeps them private.
	 */
	public CraftServer server;
	public String version;
	public File dataFolder;

	public CraftServer getServer() { return this.server; }
	public org.bukkit.plugin.PluginDescriptionFile getDescription() { return () -> this.version; }
	public File getDataFolder() { return this.dataFolder; }
	public InputStream getResource(String name) { return getClass().getResourceAsStream("/" + name); }
	public void onEnable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
