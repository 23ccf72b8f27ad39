// Bukkit stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.plugin.PluginManager;

public class Server {
	Map<String, World> worlds = new HashMap<String, World>();
	PluginManager pluginManager = new PluginManager();

	/**
	 * Takes a bare name, where Bukkit's createWorld takes a WorldCreator.
	 */
	public World createWorld(String name) { worlds.put(name, new World(name)); return worlds.get(name); }
	public World getWorld(String name) { return worlds.get(name); }
	public PluginManager getPluginManager() { return pluginManager; }
}
