// Bukkit stand-in.
package org.bukkit.block;

public class Sign extends BlockState {
	String[] lines;

	Sign(Block block) { super(block); lines = block.lines.clone(); }
	public String[] getLines() { return lines; }
	public void setLine(int index, String line) { lines[index] = line; }
	/**
	 * Ignores force and reports nothing; Bukkit's update returns whether it applied.
	 */
	public void update(boolean force) { block.lines = lines.clone(); }
}
