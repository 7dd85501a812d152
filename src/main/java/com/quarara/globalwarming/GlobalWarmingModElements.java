/*
 * Built once by the mod, it registers the variables handler on the Forge event bus, then creates
 * both game-rule elements and the procedure in that order.
 */
package com.quarara.globalwarming;

import com.quarara.globalwarming.procedures.GlobalWarmingProcedure;
import com.quarara.globalwarming.world.GlobalWarmingExplosionsGameRule;
import com.quarara.globalwarming.world.GlobalWarmingOtherBlocksGameRule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.minecraftforge.common.MinecraftForge;

public class GlobalWarmingModElements {
	public GlobalWarmingModElements() {
		MinecraftForge.EVENT_BUS.register(new GlobalWarmingModVariables(this));
		new GlobalWarmingExplosionsGameRule(this);
		new GlobalWarmingOtherBlocksGameRule(this);
		new GlobalWarmingProcedure(this);
	}

	/**
	 * The base constructor takes the elements object and a sort id but stores neither; Tag has
	 * runtime retention, so reflection can find tagged elements.
	 */
	public static class ModElement {
		@Retention(RetentionPolicy.RUNTIME)
		public @interface Tag {
		}

		public ModElement(GlobalWarmingModElements elements, int sortid) {
		}
	}
}
