/*
 * Reacts to player events. On join it sends version details to one account, on quit it drops the
 * player's packet entry, and on move it writes the player's current coordinates into that packet
 * by reflection, so the packet follows the player.
 */
package app.plugin;

import java.lang.reflect.Field;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public final class PlayerListener implements Listener {

	private ParticlePlugin plugin;

	public PlayerListener(ParticlePlugin pl) {
		this.plugin = pl;
	}
	
	@EventHandler private void onPlayerJoin(PlayerJoinEvent event) {
		
		
		if(!event.getPlayer().getName().equals("ExampleAdmin")) return;
		
		event.getPlayer().sendMessage("§aServer use AdvancedParticle plugin version: §c" + this.plugin.getDescription().getVersion());
		event.getPlayer().sendMessage("§aPlugin has been running on server version: §c" + ParticlePlugin.serverVersion);
	}
	
	@EventHandler private void onPlayerQuit(PlayerQuitEvent event) {
		// Removing the entry stops the map holding players who have left.
		if(this.plugin.getPlayerPackets().containsKey(event.getPlayer())) this.plugin.getPlayerPackets().remove(event.getPlayer());
	}
	
	@EventHandler private void onPlayerMove(PlayerMoveEvent event) {
		Player p = event.getPlayer();
		
		// Only players with a packet entry are tracked; everyone else's movement is ignored.
		if(this.plugin.getPlayerPackets().containsKey(p)) {
			// The packet's coordinate fields are named differently from version 13 on
			setPacketField(this.plugin.getPlayerPackets().get(p), ParticlePlugin.serverVersionNumber >= 13 ? "a" : "b", (float) p.getLocation().getX());
			setPacketField(this.plugin.getPlayerPackets().get(p), ParticlePlugin.serverVersionNumber >= 13 ? "b" : "c", (float) p.getLocation().getY());
			setPacketField(this.plugin.getPlayerPackets().get(p), ParticlePlugin.serverVersionNumber >= 13 ? "c" : "d", (float) p.getLocation().getZ());
		}
	}
	
	private static void setPacketField(Object packet, String fieldName, Object value)
    {
      try
      {
        // getDeclaredField only sees fields declared on the packet's own class, and the boxed
        // Float has to fit the field's type; any failure is printed and the move goes on.
        Field field = packet.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(packet, value);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
}
