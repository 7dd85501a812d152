/*
 * Entry point the mod loader constructs: building it creates the mod elements, which register the
 * player-variable capability, the sync message and the game rules. PACKET_HANDLER is a static
 * field, so it exists before the constructor runs and the message can be registered on it.
 */
package com.quarara.globalwarming;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

@Mod("global_warming")
public class GlobalWarmingMod {
	public static final Logger LOGGER = LogManager.getLogger(GlobalWarmingMod.class);
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Both acceptance checks compare the peer's channel version with "1" by equals, so a peer
	 * reporting any other version fails them.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("global_warming", "global_warming"),
			() -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

	public GlobalWarmingMod() {
		new GlobalWarmingModElements();
	}
}
