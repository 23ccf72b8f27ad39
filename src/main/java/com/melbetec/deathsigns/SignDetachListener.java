/*
 * Catches tracked death signs that lose their supporting block during physics updates and drops
 * them as death-sign items instead of plain signs. The item is rebuilt from the sign's current
 * lines with the configured name and marker enchantment, and the location is removed from
 * Main.signs.
 */
package com.melbetec.deathsigns;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.Sign;

public class SignDetachListener implements Listener {
	Main plugin;
	public SignDetachListener(Main instance) {
		this.plugin = instance;
	}
	
	@EventHandler(ignoreCancelled = true)
	public void signDetachCheck(BlockPhysicsEvent e) {
		
		Block b = e.getBlock();
		
		if(b.getType() == Material.WALL_SIGN || b.getType() == Material.SIGN_POST) {

			Sign sign = (Sign) b.getState().getData();
			// getAttachedFace gives the wall behind a wall sign or the block below a sign post;
			// only air there counts as detached.
			if(b.getRelative(sign.getAttachedFace()).getType() == Material.AIR) {
				if(plugin.signs.contains(b.getLocation())) {
				
				org.bukkit.block.Sign s = (org.bukkit.block.Sign) b.getState();

				ItemStack it = new ItemStack(Material.SIGN, 1);
				ItemMeta im = it.getItemMeta();
				List<String> lore = new ArrayList<String>();
				
				for(String st : s.getLines()) {
					lore.add(st);
				}
				
				im.setLore(lore);
				im.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("signName")));
				it.setItemMeta(im);
				it.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, plugin.getConfig().getInt("signEnchantLevel"));

				b.getWorld().dropItemNaturally(b.getLocation(), it);
				// Cancelling the physics event and clearing the block stops the normal plain-sign
				// drop.
				e.setCancelled(true);
				b.setType(Material.AIR);
				
				plugin.signs.remove(b.getLocation());
				}
			}
		}
	}
	
}
