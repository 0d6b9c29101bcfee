// Stand-in: Bukkit API
package org.bukkit.event.player;

public interface PlayerQuitEvent {
	org.bukkit.entity.Player getPlayer();
}
