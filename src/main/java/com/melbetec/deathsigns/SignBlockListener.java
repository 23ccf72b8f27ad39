/*
 * Turns placed death-sign items into tracked sign blocks and back again. Placing a sign whose item
 * carries the configured enchantment level writes the item's lore onto the sign, records the block
 * in Main.signs and flags the player so the sign editor's submission is discarded. Breaking a
 * tracked sign rebuilds the item from the sign's text.
 */
package com.melbetec.deathsigns;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SignBlockListener implements Listener {
	Main plugin;
	/**
	 * Players whose next sign-change submission must be ignored; an entry is added on placement
	 * and removed when that change arrives.
	 */
	List<Player> isEditing = new ArrayList<Player>();
	
	public SignBlockListener(Main instance) {
		this.plugin = instance;
	}
	
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onSignPlace(BlockPlaceEvent e) {

		if(e.getBlockPlaced().getState() instanceof Sign) {

			ItemStack it = e.getItemInHand();

			// A level match is the only test, so any sign item enchanted at exactly that level is
			// treated as a death sign.
			if(it.getEnchantmentLevel(Enchantment.ARROW_DAMAGE) == plugin.getConfig().getInt("signEnchantLevel")) {

				Sign s = (Sign) e.getBlockPlaced().getState();

				int count = 0;
				for(String st : it.getItemMeta().getLore()) {
					s.setLine(count, st);
					count++;
				}	

				s.update(true);

				isEditing.add(e.getPlayer());
				plugin.signs.add(e.getBlockPlaced().getLocation());
				return;
			}
		}
	}

	@EventHandler(ignoreCancelled = true)
	public void onSignChange(SignChangeEvent e) {

		if(isEditing.contains(e.getPlayer())) {
			// Cancelling keeps the lines written in onSignPlace instead of whatever text the
			// editor submits.
			e.setCancelled(true);
			isEditing.remove(e.getPlayer());
		}
	}

	@EventHandler(ignoreCancelled = true)
	public void onSignBreak(BlockBreakEvent e) {
		
		if(e.getBlock().getState() instanceof	Sign) {

			Block b = e.getBlock();


			if(plugin.signs.contains(b.getLocation())) {

				if(plugin.canBuildHere(e.getPlayer(), b.getLocation())) {
					ItemStack it = new ItemStack(Material.SIGN, 1);
					ItemMeta im = it.getItemMeta();
					List<String> lore = new ArrayList<String>();
					
					Sign s = (Sign) b.getState(); 

					for(String st : s.getLines()) {
						lore.add(st);
					}
					im.setLore(lore);
					im.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("signName")));
					it.setItemMeta(im);
					it.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, plugin.getConfig().getInt("signEnchantLevel"));

					b.getWorld().dropItemNaturally(b.getLocation(), it);
					// Cancelling the event and clearing the block by hand stops the normal drop of
					// a plain sign, so only the rebuilt item appears.
					e.setCancelled(true);
					b.setType(Material.AIR);
					plugin.signs.remove(b.getLocation());
				}
				
			}
		}
	}
	
}
