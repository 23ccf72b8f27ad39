// Bukkit stand-in.
package org.bukkit.event.entity;

/**
 * Not an Event here, so callEvent cannot fire it, unlike Bukkit.
 */
public class EntityDamageEvent {
	public enum DamageCause { ENTITY_ATTACK, PROJECTILE, ENTITY_EXPLOSION, CONTACT, BLOCK_EXPLOSION, FIRE, FIRE_TICK, MAGIC, FALL }

	DamageCause cause;

	public EntityDamageEvent(DamageCause cause) { this.cause = cause; }
	public DamageCause getCause() { return cause; }
}
