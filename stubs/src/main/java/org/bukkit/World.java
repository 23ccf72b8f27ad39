// Bukkit stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
	String name;
	Map<Location, Block> blocks = new HashMap<Location, Block>();
	List<ItemStack> droppedItems = new ArrayList<ItemStack>();

	public World(String name) { this.name = name; }
	public String getName() { return name; }
	public Block getBlockAt(int x, int y, int z) {
		Location location = new Location(this, x, y, z);
		if (!blocks.containsKey(location)) {
			blocks.put(location, new Block(location));
		}
		return blocks.get(location);
	}
	/**
	 * Only records the item, ignoring the location; Bukkit spawns an item entity.
	 */
	public void dropItemNaturally(Location location, ItemStack item) { droppedItems.add(item); }
	public List<ItemStack> getDroppedItems() { return droppedItems; }
}
