package com.quarara.globalwarming;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraftforge.fml.common.Mod;

@Mod("global_warming")
public class GlobalWarmingMod {
	public static final Logger LOGGER = LogManager.getLogger(GlobalWarmingMod.class);

	public GlobalWarmingMod() {
		new GlobalWarmingModElements();
	}
}
