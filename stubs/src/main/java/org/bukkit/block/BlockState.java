// Bukkit stand-in.
package org.bukkit.block;

public class BlockState {
	Block block;

	BlockState(Block block) { this.block = block; }
	/**
	 * Returns sign data for any block type, unlike Bukkit's general MaterialData.
	 */
	public org.bukkit.material.Sign getData() { return new org.bukkit.material.Sign(block.attachedFace); }
}
