// Stand-in for Minecraft's IWorldInfo: where a world's game rules are.
package net.minecraft.world.storage;

import net.minecraft.world.GameRules;

public interface IWorldInfo {
	GameRules func_82574_x();
}
