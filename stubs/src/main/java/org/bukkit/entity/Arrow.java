// Bukkit stand-in.
package org.bukkit.entity;

/**
 * The shooter is fixed here; Bukkit lets it be set.
 */
public class Arrow extends Entity {
	LivingEntity shooter;

	public Arrow(LivingEntity shooter) { super(EntityType.ARROW, null); this.shooter = shooter; }
	public LivingEntity getShooter() { return shooter; }
}
