// Stand-in: a 1.12 server
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.event.Listener;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer {
	private final JavaPlugin plugin;
	private final List<Listener> listeners = new ArrayList<>();
	private final List<Runnable> tasks = new ArrayList<>();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	private long tick;

	public CraftServer(File folder) throws Exception {
		Map<String, String> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		this.plugin = (JavaPlugin) Class.forName(yml.get("main")).newInstance();
		this.plugin.server = this;
		this.plugin.version = yml.get("version");
		this.plugin.dataFolder = new File(folder, "plugins/" + yml.get("name"));
		this.plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new File("."));
		for(Scanner in = new Scanner(System.in); in.hasNextLine();) server.act(in.nextLine());
	}

	/**
	 * Unlike a real server, this is driven by text lines: "name join world x y z", "name move x y
	 * z", "name quit", "name /label args" or "tick n", which runs every scheduled task once per
	 * tick.
	 */
	public void act(String line) throws Exception {
		String[] w = line.split(" ");
		int n = w.length;
		CraftPlayer p = w[1].equals("join") ? new CraftPlayer(w[0], w[2]) : this.players.get(w[0]);
		if(w[0].equals("tick")) {
			for(long end = this.tick + Long.parseLong(w[1]); this.tick < end;) {
				this.tick++;
				this.tasks.forEach(Runnable::run);
			}
		} else if(w[1].startsWith("/")) {
			this.plugin.onCommand(p, new org.bukkit.command.Command(), w[1].substring(1), Arrays.copyOfRange(w, 2, n));
		} else {
			if(w[1].equals("join")) this.players.put(w[0], p);
			if(n > 4) p.location = new org.bukkit.Location(Double.parseDouble(w[n - 3]), Double.parseDouble(w[n - 2]), Double.parseDouble(w[n - 1]));
			fire(w[1].equals("join") ? (PlayerJoinEvent) () -> p : w[1].equals("move") ? (PlayerMoveEvent) () -> p : (PlayerQuitEvent) () -> p);
			if(w[1].equals("quit")) this.players.remove(w[0]);
		}
	}

	private void fire(Object event) throws Exception {
		for(Listener listener : this.listeners) for(Method m : listener.getClass().getDeclaredMethods()) {
			if(m.getParameterTypes()[0] == event.getClass().getInterfaces()[0]) {
				m.setAccessible(true);
				m.invoke(listener, event);
			}
		}
	}

	public Collection<CraftPlayer> getOnlinePlayers() { return this.players.values(); }
	public CraftServer getPluginManager() { return this; }
	public CraftServer getScheduler() { return this; }
	public void registerEvents(Listener listener, JavaPlugin plugin) { this.listeners.add(listener); }

	/**
	 * Returns no BukkitTask, unlike Bukkit.
	 */
	public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
		long start = this.tick + delay;
		this.tasks.add(() -> { if(this.tick >= start && (this.tick - start) % period == 0) task.run(); });
	}
}
