/*
 * Keeps the plugin's two YAML configurations and one YAML file per saved particle inside the
 * plugin data folder. load() must run first: it creates the folder, copies each bundled default
 * that is missing on disk, and then parses both files, so the two getters return null until it has
 * run. saveParticle and deleteParticle reach a particle file by name under data/, and
 * loadParticles reads every file there back into the plugin's world and packet maps.
 */
package app.plugin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;

//Here work with file

public final class ConfigManager {
		/**
		 * Supplies the data folder, bundled resources and the maps that loadParticles fills.
		 */
		private ParticlePlugin plugin;
   
        private File configFile;
        private YamlConfiguration config;
        
        private File messagesFile;
        private YamlConfiguration messagesConfig;
        
        public ConfigManager(ParticlePlugin pl) {
        	this.plugin = pl;
        }
        
        public final void load() {
        	this.plugin.getDataFolder().mkdirs();
        	
            this.configFile = new File(this.plugin.getDataFolder() , "config.yml");
            this.messagesFile = new File(this.plugin.getDataFolder(), "messages.yml");
            
            if(!this.configFile.exists()) {
            	try {
                    // Files.copy fails if the target exists, so it only runs when the file is
                    // missing; an IO failure is rethrown unchecked and stops the load.
                    Files.copy(plugin.getResource("config.yml"), this.configFile.toPath());
            	} catch (IOException ex) { throw new RuntimeException(ex); }
            }
            
            if(!this.messagesFile.exists()) {
            	try {
                    Files.copy(plugin.getResource("messages.yml"), this.messagesFile.toPath());
            	} catch (IOException ex) { throw new RuntimeException(ex); }
            }
            
            // Parsing comes after the copies so a first start reads the bundled defaults.
            this.config = YamlConfiguration.loadConfiguration(this.configFile);
            this.messagesConfig = YamlConfiguration.loadConfiguration(this.messagesFile);
        }
        
        public final YamlConfiguration getConfig() {
        	return this.config;
        }
        
        public final YamlConfiguration getMessagesConfig() {
        	return this.messagesConfig;
        }
        
        private File getParticleFile(String name) {
        	File folder = new File(this.plugin.getDataFolder(), "/data/");
        	File file = new File(folder, name + ".yml");
        	try {
        		// Canonical paths resolve "..", so a name such as "../config" lands outside data/
        		// and gives null; callers then return without doing anything.
        		if(!file.getCanonicalFile().toPath().startsWith(folder.getCanonicalFile().toPath())) return null;
        	} catch (IOException e) {
        		return null;
        	}
        	return file;
        }
        
        public final void saveParticle(String name, String type, String world, double x , double y , double z) {
        	File file = getParticleFile(name);
        	if(file == null) return;
        	// A missing file loads as an empty configuration, so a new name creates a file and an
        	// existing one has its five keys overwritten.
        	YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        	
        	config.set("World", world);
        	config.set("X", x);
        	config.set("Y", y);
        	config.set("Z", z);
        	config.set("Particle", type);
        	try {
				config.save(file);
			} catch (IOException e) { throw new RuntimeException(e); }
        }
        
        public final void deleteParticle(String name) {
        	File file = getParticleFile(name);
        	if(file == null) return;
        	file.delete();
        }
        
        public final void loadParticles() {

        	File particlesFolder = new File(this.plugin.getDataFolder(), "/data/");
        	
        	// With no data folder nothing has been saved yet, so there is nothing to restore.
        	if(!particlesFolder.exists()) return;
        	
        	for(File particleFile : particlesFolder.listFiles()) {
        		// The file name minus its extension is the particle's key, for example "spawn.yml"
        		// becomes "spawn", matching the name given to saveParticle.
        		String name = particleFile.getName().replace(".yml", "");
        		
        		YamlConfiguration particleConfig = YamlConfiguration.loadConfiguration(particleFile);
        			
        		this.plugin.getParticleWorlds().put(name, particleConfig.getString("World"));
        		// valueOf throws if the stored type is absent or not a constant name; a missing
        		// coordinate reads as 0.0.
        		this.plugin.getParticlePackets().put(name, this.plugin.createParticlePacket(ParticleEffect.valueOf(particleConfig.getString("Particle")),
        					particleConfig.getDouble("X"),
        					particleConfig.getDouble("Y"),
        					particleConfig.getDouble("Z")));
        	}
        }
}
