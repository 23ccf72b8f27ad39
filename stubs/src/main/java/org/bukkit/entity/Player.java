// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements OfflinePlayer {
	String name;
	PlayerInventory inventory = new PlayerInventory();

	public Player(String name, Location location) { super(EntityType.PLAYER, location); this.name = name; }
	public String getName() { return name; }
	public PlayerInventory getInventory() { return inventory; }
	/**
	 * Derived from the last damage cause, with an arrow giving its shooter; Bukkit tracks killers
	 * separately.
	 */
	public Player getKiller() {
		Entity damager = getLastDamageCause() instanceof EntityDamageByEntityEvent ? ((EntityDamageByEntityEvent) getLastDamageCause()).getDamager() : null;
		if (damager instanceof Arrow) {
			damager = ((Arrow) damager).getShooter();
		}
		return damager instanceof Player ? (Player) damager : null;
	}
}
