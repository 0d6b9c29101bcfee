// Stand-in: Bukkit API, top-level keys only
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try(InputStream in = new FileInputStream(file)) {
			config.values.putAll(new Yaml().load(in));
		} catch (Exception e) {}
		return config;
	}

	public Set<String> getKeys(boolean deep) { return this.values.keySet(); }
	public String getString(String key) { return Objects.toString(this.values.get(key), null); }
	public double getDouble(String key) { return ((Number) this.values.getOrDefault(key, 0)).doubleValue(); }
	public int getInt(String key) { return (int) getDouble(key); }
	/**
	 * A null value is stored here as a key, whereas Bukkit's set removes the key.
	 */
	public void set(String key, Object value) { this.values.put(key, value); }

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		try(Writer out = new FileWriter(file)) { new Yaml().dump(this.values, out); }
	}
}
