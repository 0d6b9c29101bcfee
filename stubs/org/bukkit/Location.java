// Stand-in: Bukkit API
package org.bukkit;

public class Location {
	private final double x, y, z;

	/**
	 * No world argument, unlike Bukkit's Location.
	 */
	public Location(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public double getX() { return this.x; }
	public double getY() { return this.y; }
	public double getZ() { return this.z; }
}
