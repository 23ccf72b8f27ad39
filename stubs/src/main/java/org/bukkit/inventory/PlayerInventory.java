// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
	ItemStack[] contents = new ItemStack[36];

	public ItemStack[] getContents() { return contents; }
	public int firstEmpty() { return Arrays.asList(contents).indexOf(null); }
	/**
	 * A full inventory throws here; Bukkit returns the leftovers.
	 */
	public void addItem(ItemStack item) { contents[firstEmpty()] = item; }
}
