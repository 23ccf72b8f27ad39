// Bukkit stand-in.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
	Location location;
	Material type = Material.AIR;
	BlockFace attachedFace = BlockFace.DOWN;
	String[] lines = { "", "", "", "" };

	public Block(Location location) { this.location = location; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }
	/**
	 * Bukkit's Block has no such setter; here it feeds getState().getData().
	 */
	public void setAttachedFace(BlockFace attachedFace) { this.attachedFace = attachedFace; }
	public Block getRelative(BlockFace face) {
		return getWorld().getBlockAt(location.getBlockX() + face.modX, location.getBlockY() + face.modY, location.getBlockZ() + face.modZ);
	}
	public BlockState getState() { return type == Material.SIGN_POST || type == Material.WALL_SIGN ? new Sign(this) : new BlockState(this); }
}
