// Bukkit stand-in.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	Map<String, Plugin> plugins = new HashMap<String, Plugin>();
	Map<Listener, Plugin> listeners = new LinkedHashMap<Listener, Plugin>();

	public Plugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, String> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).newInstance();
		plugin.init(description.get("name"), new File(file.getParentFile(), description.get("name")));
		plugins.put(description.get("name"), plugin);
		return plugin;
	}
	public Plugin getPlugin(String name) { return plugins.get(name); }
	/**
	 * Runs onEnable on every call, where Bukkit skips an already enabled plugin.
	 */
	public void enablePlugin(Plugin plugin) { plugin.onEnable(); }
	public void disablePlugin(Plugin plugin) { plugin.onDisable(); listeners.values().removeAll(Collections.singleton(plugin)); }
	public void registerEvents(Listener listener, Plugin plugin) { listeners.put(listener, plugin); }
	public void callEvent(Event event) throws Exception {
		for (Listener listener : listeners.keySet()) {
			for (Method method : listener.getClass().getMethods()) {
				EventHandler handler = method.getAnnotation(EventHandler.class);
				// Priority is ignored; handlers run in registration and reflection order.
				if (handler != null && method.getParameterTypes()[0].isInstance(event) && !(handler.ignoreCancelled() && event.isCancelled())) {
					method.invoke(listener, event);
				}
			}
		}
	}
}
