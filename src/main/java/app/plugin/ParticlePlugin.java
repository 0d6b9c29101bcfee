/*
 * Sends particle packets to online players on a repeating timer and handles the /particle command
 * that adds and removes them. Named particles are tracked by name in particleWorlds (their world)
 * and particlePackets (their packet), and each goes to every player in that world. Per-player
 * packets in playerPackets go to everyone in the owner's current world. onEnable must run first,
 * because it sets the server version that the reflective packet code reads.
 */
package app.plugin;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class ParticlePlugin extends JavaPlugin {

	public static String serverVersion;
	public static int serverVersionNumber;

	private ConfigManager configManager;
	private MessageManager messageManager;
	private HashMap<String, String> particleWorlds = new HashMap<>();
	private HashMap<String, Object> particlePackets = new HashMap<>();
	private HashMap<Player, Object> playerPackets = new HashMap<>();

	public final void onEnable() {
		// Takes the fourth part of the server's package name, so org.bukkit.craftbukkit.v1_12_R1
		// gives v1_12_R1; splitting that on underscores then gives 12 as the number.
		serverVersion = getServer().getClass().getPackage().getName().split("\\.")[3];
		serverVersionNumber = Integer.parseInt(serverVersion.split("_")[1]);

		this.configManager = new ConfigManager(this);
		this.configManager.load();
		this.messageManager = new MessageManager(this);
		this.configManager.loadParticles();
		getServer().getPluginManager().registerEvents(new PlayerListener(this), this);

		int interval = this.configManager.getConfig().getInt("Interval");
		// The configured interval serves as both the first delay and the period, in ticks. Each
		// run checks every online player against both packet maps, and a name with no world entry
		// never matches.
		getServer().getScheduler().runTaskTimer(this, () -> {
			for(Player p : getServer().getOnlinePlayers()) {
				String world = p.getWorld().getName();
				this.particlePackets.forEach((name, packet) -> { if(world.equals(this.particleWorlds.get(name))) sendPacket(p, packet); });
				this.playerPackets.forEach((owner, packet) -> { if(world.equals(owner.getWorld().getName())) sendPacket(p, packet); });
			}
		}, interval, interval);
	}

	public final boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Only players can use the command, because this cast throws for any other sender.
		Player p = (Player) sender;
		Location l = p.getLocation();
		// Any other argument shape, including delete without a name, keeps this usage answer.
		String answer = "USAGE";
		if(args.length == 2 && args[0].equals("delete")) {
			this.configManager.deleteParticle(args[1]);
			this.particleWorlds.remove(args[1]);
			this.particlePackets.remove(args[1]);
			answer = "DELETED";
		} else if(args.length == 3 && args[0].equals("create") || args.length == 2 && args[0].equals("player")) {
			try {
				ParticleEffect effect = ParticleEffect.valueOf(args[args.length - 1].toUpperCase());
				if(args.length == 2) {
					// Replaces any earlier packet of this player and places the new one where he
					// stands now.
					this.playerPackets.put(p, createParticlePacket(effect, l.getX(), l.getY(), l.getZ()));
				} else {
					this.configManager.saveParticle(args[1], effect.name(), p.getWorld().getName(), l.getX(), l.getY(), l.getZ());
					this.configManager.loadParticles();
				}
				answer = "CREATED";
			} catch (IllegalArgumentException e) {
				answer = "UNKNOWN_PARTICLE";
			}
		}
		p.sendMessage(this.messageManager.getMessage(answer));
		return true;
	}

	public final Object createParticlePacket(ParticleEffect effect, double x, double y, double z) {
		String nms = "net.minecraft.server." + serverVersion + ".";
		try {
			// Below 13 the effect name is looked up in the internal EnumParticle. From 13 on it is
			// looked up in Bukkit's Particle and then converted with CraftParticle.toNMS.
			Class type = Class.forName(serverVersionNumber < 13 ? nms + "EnumParticle" : "org.bukkit.Particle");
			Object particle = Enum.valueOf(type, effect.name());
			if(serverVersionNumber >= 13) particle = Class.forName("org.bukkit.craftbukkit." + serverVersion + ".CraftParticle").getMethod("toNMS", type).invoke(null, particle);
			Object[] args = { particle, true, (float) x, (float) y, (float) z, 0f, 0f, 0f, 0f, 1, new int[0] };
			for(Constructor<?> c : Class.forName(nms + "PacketPlayOutWorldParticles").getConstructors()) {
				// The first constructor that takes parameters is used. From 13 on the trailing int
				// array is cut, so ten values are passed.
				if(c.getParameterCount() > 0) return c.newInstance(Arrays.copyOf(args, serverVersionNumber < 13 ? args.length : 10));
			}
		} catch (Exception e) {}
		return null;
	}

	private void sendPacket(Player p, Object packet) {
		try {
			Object handle = p.getClass().getMethod("getHandle").invoke(p);
			Object connection = handle.getClass().getField("playerConnection").get(handle);
			// Walks getHandle, then the playerConnection field, then sendPacket; exceptions are
			// dropped, so a failed send prints nothing.
			connection.getClass().getMethod("sendPacket", Class.forName("net.minecraft.server." + serverVersion + ".Packet")).invoke(connection, packet);
		} catch (Exception e) {}
	}

	public final ConfigManager getConfigManager() {
		return this.configManager;
	}

	public final HashMap<String, String> getParticleWorlds() {
		return this.particleWorlds;
	}

	public final HashMap<String, Object> getParticlePackets() {
		return this.particlePackets;
	}

	public final HashMap<Player, Object> getPlayerPackets() {
		return this.playerPackets;
	}
}
