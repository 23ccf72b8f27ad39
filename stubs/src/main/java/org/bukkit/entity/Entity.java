// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.event.entity.EntityDamageEvent;

public class Entity {
	EntityType type;
	Location location;
	EntityDamageEvent lastDamageCause;

	public Entity(EntityType type, Location location) { this.type = type; this.location = location; }
	public EntityType getType() { return type; }
	public Location getLocation() { return location; }
	/**
	 * Throws when the entity was built with a null location, which this stub allows.
	 */
	public World getWorld() { return location.getWorld(); }
	public EntityDamageEvent getLastDamageCause() { return lastDamageCause; }
	public void setLastDamageCause(EntityDamageEvent event) { lastDamageCause = event; }
}
