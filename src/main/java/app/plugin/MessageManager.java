/*
 * Copies the top-level entries of the messages configuration into a map and formats them on
 * request. The constructor reloads at once, so the config manager must already be loaded.
 */
package app.plugin;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public final class MessageManager {

		private ParticlePlugin plugin;
		private HashMap<String, String> messages = new HashMap<String, String>();
		
		public MessageManager(ParticlePlugin pl) {
			this.plugin = pl;
			reload();
		}
		
		public final void reload() {
			this.messages.clear();
			
			YamlConfiguration mes = this.plugin.getConfigManager().getMessagesConfig();
			
			for(String key : mes.getKeys(false)) {
				this.messages.put(key, mes.getString(key));
			}
		}
		
		public final String getMessage(String key) {
			// "%prefix%" becomes the PREFIX entry, colours are stripped, then "&" becomes "§", so
			// "&aHi" ends as "§aHi".
			return ChatColor.stripColor(this.messages.get(key).replace("%prefix%", this.messages.get("PREFIX"))).replace("&", "§");
		}
}
