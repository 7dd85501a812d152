/*
 * Registers the boolean game rule globalWarmingExplosions, true by default, in MISC when the class
 * initialises; other code reads its value through gamerule. The constructor only passes sort id 1.
 */
package com.quarara.globalwarming.world;

import com.quarara.globalwarming.GlobalWarmingModElements;

import net.minecraft.world.GameRules;

@GlobalWarmingModElements.ModElement.Tag
public class GlobalWarmingExplosionsGameRule extends GlobalWarmingModElements.ModElement {
	public static final GameRules.RuleKey<GameRules.BooleanValue> gamerule = GameRules.func_234903_a_("globalWarmingExplosions",
			GameRules.Category.MISC, GameRules.BooleanValue.func_223568_b(true));

	public GlobalWarmingExplosionsGameRule(GlobalWarmingModElements instance) {
		super(instance, 1);
	}
}
