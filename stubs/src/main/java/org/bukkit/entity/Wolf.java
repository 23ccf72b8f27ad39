// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;

public class Wolf extends LivingEntity {
	OfflinePlayer owner;

	public Wolf(OfflinePlayer owner) { super(EntityType.WOLF, null); this.owner = owner; }
	/**
	 * Tame exactly when an owner was given; Bukkit tracks these apart.
	 */
	public boolean isTamed() { return owner != null; }
	public OfflinePlayer getOwner() { return owner; }
}
