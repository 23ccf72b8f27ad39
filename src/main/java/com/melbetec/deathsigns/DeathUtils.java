/*
 * Turns an entity's last damage into short text labels: one method names the cause of the damage,
 * the other names the entity that dealt it. Both are static, keep no state and read only what the
 * entity passed in reports.
 */
package com.melbetec.deathsigns;

import org.apache.commons.lang.StringUtils;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Wolf;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class DeathUtils {
	
	
	public static String getCauseNiceName(Entity entity) {
		
		EntityDamageEvent e = entity.getLastDamageCause();
		
		// An entity with no recorded last damage yields "unknown" before any cause is read.
		if(e == null) {
			return "unknown";
		}
		
        EntityDamageEvent.DamageCause damageCause = e.getCause();
        Entity attacker = null;
        
        if (entity.getLastDamageCause() instanceof EntityDamageByEntityEvent) {
            EntityDamageByEntityEvent entityDamageByEntityEvent = (EntityDamageByEntityEvent) entity.getLastDamageCause();
            // Arrow damage is credited to its shooter only when that shooter is a player; an arrow
            // from anything else leaves attacker null, so the player-versus-player checks below
            // are skipped.
            if (entityDamageByEntityEvent.getDamager() instanceof Arrow) {
                Arrow arrow = (Arrow) entityDamageByEntityEvent.getDamager();
                LivingEntity entityShooter = arrow.getShooter();
                if (entityShooter instanceof Player) {
                    attacker = entityShooter;                     
                }

            } else {
                attacker = entityDamageByEntityEvent.getDamager();
            }
        } else {
        	attacker = null;
        }
        
        
        if(entity instanceof Player) {
        	
        	Player player = (Player) entity;
        	        	
        	if(attacker instanceof Player) {
        		
        		// Players are matched by name, so a player hit by their own arrow or attack counts
        		// as "suicide" before "pvp" is considered.
        		if(((Player) attacker).getName().equals(player.getName())) {
        			return "suicide";
        		}
        		if(damageCause.equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK) || damageCause.equals(EntityDamageEvent.DamageCause.PROJECTILE)) {
        			return "pvp";
        		}
        	}        	       		
        }
        
        // Past this point the label comes from the cause alone, so a player killed by a melee mob
        // hit gets "mob" and any non-player projectile gets "skeleton", whatever fired it.
        if(damageCause.equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK)) {
			return "mob"; 
		}
        if(damageCause.equals(EntityDamageEvent.DamageCause.PROJECTILE)) {
        	return "skeleton";
        }
        if(damageCause.equals(EntityDamageEvent.DamageCause.ENTITY_EXPLOSION)) {
			return "creeper";
		}
		if(damageCause.equals(EntityDamageEvent.DamageCause.CONTACT)) {
			return "cactus";
		}
		if(damageCause.equals(EntityDamageEvent.DamageCause.BLOCK_EXPLOSION)) {
			return "tnt";
		}
		if(damageCause.equals(EntityDamageEvent.DamageCause.FIRE) || damageCause.equals(EntityDamageEvent.DamageCause.FIRE_TICK)) {
			return "fire";
		}
		if(damageCause.equals(EntityDamageEvent.DamageCause.MAGIC)) {
			return "potion";
		}
		
		// Causes without a mapping fall back to the lowercased enum name, so DROWNING becomes
		// "drowning".
		return damageCause.name().toLowerCase();
	}
		
	public static String getAttackerName(Entity killer) {
		if(killer instanceof Player) {
			return ((Player) killer).getName();
		} else if (killer instanceof Skeleton) {
			Skeleton sk = (Skeleton) killer;
			if (sk.getSkeletonType() == Skeleton.SkeletonType.WITHER) {
				return "Wither Skeleton";
			} else {
				return "Skeleton";
			}
		} else if (killer instanceof Arrow) {
			// A bare Arrow as the killer is reported as "Skeleton" regardless of its shooter.
			return "Skeleton";
		} else if (killer instanceof Wolf) {
			Wolf w = (Wolf) killer;
			if (w.isTamed()) {
				// A tamed wolf whose owner is a Player or OfflinePlayer is "PvP Wolf"; tamed
				// wolves with some other owner, and untamed ones, are "Wolf".
				if (w.getOwner() instanceof Player || w.getOwner() instanceof OfflinePlayer) {
					return "PvP Wolf";
				} else {
					return "Wolf";
				}
			} else {
				return "Wolf";
			}
		} else {
			// Other entities use their type name lowercased, then with its first letter
			// capitalised, so a type name "CaveSpider" becomes "Cavespider".
			return StringUtils.capitalise(killer.getType().getName().toLowerCase());
		}
	}
	
}
