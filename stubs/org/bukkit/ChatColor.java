// Stand-in: Bukkit API
package org.bukkit;

public final class ChatColor {
	public static String stripColor(String text) { return text.replaceAll("§.", ""); }
}
