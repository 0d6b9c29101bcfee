// Stand-in: Bukkit API
package org.bukkit.entity;

import org.bukkit.*;

/**
 * Unlike Bukkit's Player, this stub extends only CommandSender, not HumanEntity.
 */
public interface Player extends org.bukkit.command.CommandSender {
	Location getLocation();
	World getWorld();
}
