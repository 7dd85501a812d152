// Stand-in for Minecraft's Blocks: the blocks the mod uses, found by name for commands.
package net.minecraft.block;

import java.util.HashMap;
import java.util.Map;

public class Blocks {
	private static final Map<String, Block> byName = new HashMap<>();
	public static final Block field_150350_a = register("air", false);
	public static final Block field_150357_h = register("bedrock", true);
	public static final Block field_150348_b = register("stone", true);
	public static final Block field_150353_l = register("lava", false);
	public static final Block field_196814_hQ = register("magma_block", true);
	public static final Block field_150343_Z = register("obsidian", true);
	public static final Block field_235399_ni_ = register("crying_obsidian", true);

	private static Block register(String name, boolean solid) {
		Block block = new Block(name, solid);
		byName.put(name, block);
		return block;
	}

	/**
	 * The game's Blocks has no such lookup; here an unknown name gives null.
	 */
	public static Block byName(String name) {
		return byName.get(name);
	}
}
