/*
 * Reacts to a player's death by creating a sign item that records the victim, the killer and the
 * date. The item is either dropped where the victim died or given to the killer. Its text, name
 * and marker enchantment level all come from the config that Main fills with defaults, and
 * SignBlockListener later recognises the item by that same enchantment level when it is placed.
 */
package com.melbetec.deathsigns;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DeathListener implements Listener {
	Main plugin;
	public DeathListener(Main instance) {
		this.plugin = instance;
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		
		// World names are compared exactly and case-sensitively against the list Main loaded from
		// config; a match ends handling with no sign.
		for(String s : plugin.disabledWorlds) {
			if(e.getEntity().getWorld().getName().equals(s)) {
				return;
			}
		}
		
		// Deaths with no player killer, such as to mobs or falling, produce nothing.
		if(e.getEntity().getKiller() instanceof Player) {
			if(plugin.getConfig().getBoolean("dropSign")) {
				dropDeathSign(e.getEntity(), e.getEntity().getKiller());
			}
			else {
				giveDeathSign(e.getEntity(), e.getEntity().getKiller());
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	public void giveDeathSign(Player p, Player killer) {
		// Each template line gets {date}, {player} (the victim) and {killer} replaced, then its
		// '&' colour codes translated, so a line "&8{killer}" becomes the killer's name with that
		// colour code applied.
		List<String> sign = plugin.getConfig().getStringList("sign");
		Date now = new Date();
		SimpleDateFormat format = new SimpleDateFormat(plugin.getConfig().getString("dateFormat"));
		
		List<String> lore = new ArrayList<String>();
		
		for(String s : sign) {
			s = s.replace("{date}", format.format(now));
			s = s.replace("{player}", p.getName());
			s = s.replace("{killer}", killer.getName());
			lore.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		
		ItemStack it = new ItemStack(Material.SIGN, 1);
		ItemMeta im = it.getItemMeta();
		im.setLore(lore);
		im.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("signName")));
		it.setItemMeta(im);
		
		// The enchantment level, not the name or lore, is what marks this item as a death sign
		// when it is placed.
		it.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, plugin.getConfig().getInt("signEnchantLevel"));
	
		// firstEmpty() returns -1 when the killer's inventory has no free slot, so the sign falls
		// at the victim's location instead of being lost.
		if(killer.getInventory().firstEmpty() == -1) {
			p.getWorld().dropItemNaturally(p.getLocation(), it);
		}
		else {
			killer.getInventory().addItem(it);
		}
		
	}
	
	public void dropDeathSign(Player p, Player killer) {
		List<String> sign = plugin.getConfig().getStringList("sign");
		Date now = new Date();
		SimpleDateFormat format = new SimpleDateFormat(plugin.getConfig().getString("dateFormat"));
		
		List<String> lore = new ArrayList<String>();
		
		for(String s : sign) {
			s = s.replace("{date}", format.format(now));
			s = s.replace("{player}", p.getName());
			s = s.replace("{killer}", killer.getName());
			lore.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		
		ItemStack it = new ItemStack(Material.SIGN, 1);
		ItemMeta im = it.getItemMeta();
		im.setLore(lore);
		im.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("signName")));
		it.setItemMeta(im);
		
		it.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, plugin.getConfig().getInt("signEnchantLevel"));
	
		// Builds the same item as giveDeathSign, except this sign always drops at the victim's
		// location.
		p.getWorld().dropItemNaturally(p.getLocation(), it);
	}
	
}
