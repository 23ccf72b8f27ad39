// Bukkit stand-in.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public class Sign {
	BlockFace attachedFace;

	public Sign(BlockFace attachedFace) { this.attachedFace = attachedFace; }
	public BlockFace getAttachedFace() { return attachedFace; }
}
