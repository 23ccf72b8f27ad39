/*
 * Sets up the plugin: it writes config defaults, loads the worlds where death signs are off,
 * restores placed death-sign locations from a separate storage.yml and registers the three
 * listeners. The signs list is shared with those listeners, which add and remove locations as
 * signs are placed, broken or detached. onDisable writes that list back as "world;x;y;z" strings.
 * Storage is loaded lazily through getStorageConfig, and canBuildHere defers to WorldGuard when it
 * is installed.
 */
package com.melbetec.deathsigns;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * The listeners in this package read and change both lists directly; signs holds the block
	 * locations of placed death signs.
	 */
	List<String> disabledWorlds = new ArrayList<String>();
	List<Location> signs = new ArrayList<Location>();

	public void onEnable() {
		
		FileConfiguration c = getConfig();
		
		c.addDefault("dropSign", false);
		c.addDefault("signName", "&cDeath Sign");
		List<String> sign = new ArrayList<String>();
		sign.add("&8{player}");
		sign.add("&8was killed by");
		sign.add("&8{killer}");
		sign.add("&8{date}");
		c.addDefault("sign", sign);
		c.addDefault("signEnchantLevel", 77);
		c.addDefault("dateFormat", "dd-MM-yyyy");
		c.addDefault("disabledWorlds", disabledWorlds);
		
		// copyDefaults makes saveConfig write any missing default keys into config.yml, so a fresh
		// install gets a complete file.
		c.options().copyDefaults(true);
		
		saveConfig();
		
		//GET disabled worlds
		if(c.contains("disabledWorlds")) {
			disabledWorlds = c.getStringList("disabledWorlds");
			if(disabledWorlds == null || disabledWorlds.size() == 0) {
				disabledWorlds = new ArrayList<String>();
			}
		}
		
		// Each stored entry must split into exactly four parts, so "world;10;64;-5" gives world
		// "world" at block 10, 64, -5. Entries whose world is not loaded, or whose block is no
		// longer any sign type, are skipped and so vanish at the next save.
		if(getStorageConfig().contains("signs")) {
			for(String s : getStorageConfig().getStringList("signs")) {				
				String[] split = s.split(";");
				if(split.length == 4) {
					World w = getServer().getWorld(split[0]);
					if(w != null) {
						Location l = new Location(w, Integer.parseInt(split[1]), Integer.parseInt(split[2]), Integer.parseInt(split[3]));
						if(l.getBlock().getType() == Material.SIGN || l.getBlock().getType() == Material.SIGN_POST || l.getBlock().getType() == Material.WALL_SIGN) {
							signs.add(l);
						}
					}
				}								
			}
		}

		// getStorageConfig has loaded the storage by this point, so the null check in
		// saveStorageConfig does not skip this save.
		saveStorageConfig();
		
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new SignDetachListener(this), this);
		pm.registerEvents(new SignBlockListener(this), this);
		pm.registerEvents(new DeathListener(this), this);
		
	}
	
	public void onDisable() {
		
		//Save storage
		if(signs.size() > 0) {
			List<String> save = new ArrayList<String>();
			
			for(Location l : signs) {
				String s = l.getWorld().getName() + ";" + l.getBlockX() + ";" + l.getBlockY() + ";" + l.getBlockZ();
				save.add(s);
			}
			getStorageConfig().set("signs", save);
		}
		else {
			getStorageConfig().set("signs", null);
		}
		
		saveConfig();
		saveStorageConfig();		
	}
	
	  private File storageConfigFile = null;
	  private YamlConfiguration storageConfig = null;

	  /**
	   * Loads storage.yml from the data folder and, when the jar holds a storage.yml resource,
	   * uses that resource as defaults for missing keys.
	   */
	  public void reloadStorageConfig() {
	    if (storageConfigFile == null) {
	      storageConfigFile = new File(getDataFolder(), "storage.yml");
	    }
	    storageConfig = YamlConfiguration.loadConfiguration(storageConfigFile);

	    Reader defConfigStream = null;
		try {
			defConfigStream = new InputStreamReader(this.getResource("storage.yml"), "UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	    if (defConfigStream != null) {
	      YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
	      storageConfig.setDefaults(defConfig);
	    }
	  }

	  public FileConfiguration getStorageConfig() {
	    if (storageConfig == null) {
	      reloadStorageConfig();
	    }
	    return storageConfig;
	  }

	  /**
	   * Does nothing until storage has been loaded; a write failure is logged rather than thrown.
	   */
	  public void saveStorageConfig() {
	    if ((storageConfig == null) || (storageConfigFile == null)) {
	      return;
	    }
	    try {
	      getStorageConfig().save(this.storageConfigFile);
	    } catch (IOException ex) {
	      getLogger().log(Level.SEVERE, "Could not save config to " + storageConfigFile, ex);
	    }
	  }

	  public void saveDefaultStorageConfig() {
	    if (storageConfigFile == null) {
	      storageConfigFile = new File(getDataFolder(), "storage.yml");
	    }

	    if (!storageConfigFile.exists()) {
	      saveResource("storage.yml", false);
	    }
	  }
	
	public WorldGuardPlugin getWorldGuard() {
	    Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("WorldGuard");

	    if (plugin == null || !(plugin instanceof WorldGuardPlugin)) {
	        return null;
	    }

	    return (WorldGuardPlugin) plugin;
	}
	
	 /**
	  * SignBlockListener uses this to decide whether breaking a tracked death sign turns it back
	  * into an item.
	  */
	 public boolean canBuildHere(Player player, Location location) {
		    WorldGuardPlugin wg = getWorldGuard();
		    if (wg == null) return true; // No WorldGuard
		    return wg.canBuild(player, location);
	 }
}
