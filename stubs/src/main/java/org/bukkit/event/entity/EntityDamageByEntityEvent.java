// Bukkit stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
	Entity damager;

	public EntityDamageByEntityEvent(Entity damager, DamageCause cause) { super(cause); this.damager = damager; }
	public Entity getDamager() { return damager; }
}
