// Bukkit stand-in.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ARROW, SKELETON, WOLF, ZOMBIE;

	/**
	 * Returns the constant name, e.g. ZOMBIE, not Bukkit's entity name.
	 */
	public String getName() { return name(); }
}
