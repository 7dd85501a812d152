// Stand-in for Minecraft's Block: a name, whether it is solid, and its one state.
package net.minecraft.block;

public class Block {
	private final String name;
	final boolean solid;
	private final BlockState defaultState = new BlockState(this);

	Block(String name, boolean solid) {
		this.name = name;
		this.solid = solid;
	}

	public BlockState func_176223_P() {
		return defaultState;
	}

	@Override
	public String toString() {
		return name;
	}
}
