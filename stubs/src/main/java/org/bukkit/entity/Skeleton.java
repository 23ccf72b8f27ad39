// Bukkit stand-in.
package org.bukkit.entity;


public class Skeleton extends LivingEntity {
	public enum SkeletonType { NORMAL, WITHER }

	SkeletonType skeletonType;

	public Skeleton(SkeletonType skeletonType) { super(EntityType.SKELETON, null); this.skeletonType = skeletonType; }
	public SkeletonType getSkeletonType() { return skeletonType; }
}
