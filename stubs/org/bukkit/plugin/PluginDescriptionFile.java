// Stand-in: Bukkit API
package org.bukkit.plugin;

public interface PluginDescriptionFile {
	String getVersion();
}
