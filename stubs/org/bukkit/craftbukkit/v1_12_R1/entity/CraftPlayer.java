// Stand-in: a 1.12 server
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.Packet;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
	/**
	 * getHandle and playerConnection give back this player, whose sendPacket prints instead of
	 * sending.
	 */
	public final CraftPlayer playerConnection = this;
	public Location location;
	private final String name, world;

	public CraftPlayer(String name, String world) {
		this.name = name;
		this.world = world;
	}

	public String getName() { return this.name; }
	public World getWorld() { return () -> this.world; }
	public Location getLocation() { return this.location; }
	public CraftPlayer getHandle() { return this; }
	public void sendMessage(String message) { System.out.println(this.name + ": " + message); }
	public void sendPacket(Packet packet) { System.out.println(this.name + " <- " + packet); }
}
