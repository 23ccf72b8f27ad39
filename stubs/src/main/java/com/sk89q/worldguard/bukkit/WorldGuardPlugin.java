// WorldGuard stand-in.
package com.sk89q.worldguard.bukkit;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
	Map<Location[], List<String>> regions = new HashMap<Location[], List<String>>();

	public void addRegion(Location min, Location max, String... members) { regions.put(new Location[] { min, max }, Arrays.asList(members)); }
	/**
	 * Unlike WorldGuard, only box membership decides here; flags, owners and priorities play no
	 * part.
	 */
	public boolean canBuild(Player player, Location location) {
		for (Location[] box : regions.keySet()) {
			if (location.getWorld() == box[0].getWorld() && box[0].getBlockX() <= location.getBlockX() && location.getBlockX() <= box[1].getBlockX() && box[0].getBlockY() <= location.getBlockY()
					&& location.getBlockY() <= box[1].getBlockY() && box[0].getBlockZ() <= location.getBlockZ() && location.getBlockZ() <= box[1].getBlockZ() && !regions.get(box).contains(player.getName())) {
				return false;
			}
		}
		return true;
	}
}
