// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	ItemMeta meta = new ItemMeta();
	Map<Enchantment, Integer> enchantments = new HashMap<Enchantment, Integer>();

	/**
	 * Type and amount are discarded; Bukkit keeps both.
	 */
	public ItemStack(Material type, int amount) {}
	public ItemMeta getItemMeta() { return meta.copy(); }
	public void setItemMeta(ItemMeta meta) { this.meta = meta.copy(); }
	public void addUnsafeEnchantment(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }
	public int getEnchantmentLevel(Enchantment enchantment) { return enchantments.containsKey(enchantment) ? enchantments.get(enchantment) : 0; }
}
