// Bukkit stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockPhysicsEvent extends Event {
	Block block;

	public BlockPhysicsEvent(Block block) { this.block = block; }
	public Block getBlock() { return block; }
}
