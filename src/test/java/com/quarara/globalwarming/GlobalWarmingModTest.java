package com.quarara.globalwarming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quarara.globalwarming.procedures.GlobalWarmingProcedure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class GlobalWarmingModTest {
	private MinecraftServer server;
	private ServerWorld overworld;

	/**
	 * Runs once, before any player exists; Entity gathers its capabilities when constructed, so
	 * the mod must be loaded before startServer makes the client player.
	 */
	@BeforeAll
	public static void loadMod() {
		new GlobalWarmingMod();
	}

	@BeforeEach
	public void startServer() {
		server = new MinecraftServer();
		overworld = server.func_71218_a(World.field_234918_g_);
		// Speed 0 makes the first END tick fire. With Speed 3 the timer test sees Timer go 1, 2, 3
		// and the fourth END tick reset it and place blocks, so at 0 the first END tick already
		// fires and leaves Timer at 0.
		GlobalWarmingModVariables.MapVariables.get(overworld).Speed = 0;
		GlobalWarmingModVariables.MapVariables.get(overworld).Severity = 200;
		Minecraft.func_71410_x().field_71439_g = new PlayerEntity(new World(null, World.field_234918_g_, true));
	}

	private ServerPlayerEntity player(RegistryKey<World> dimension, int y) {
		ServerPlayerEntity player = new ServerPlayerEntity(server.func_71218_a(dimension));
		player.func_70107_b(0, y, 0);
		return player;
	}

	private static void tick(PlayerEntity player, TickEvent.Phase phase) {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
	}

	/**
	 * Gives null, not a default, when the capability is absent, so a test that reads Timer then
	 * fails with a NullPointerException.
	 */
	private static GlobalWarmingModVariables.PlayerVariables variables(Entity entity) {
		return entity.getCapability(GlobalWarmingModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
	}

	/**
	 * Each gamerule change must return 1, so a rejected command fails here rather than at a later
	 * assertion.
	 */
	private void command(String command) {
		assertEquals(1, server.func_195571_aL().func_197059_a(server.func_195573_aM(), command));
	}

	@Test
	public void endTickTurnsStoneWithinFiftyBlocksIntoLava() {
		command("gamerule globalWarmingExplosions false");
		command("gamerule globalWarmingOtherBlocks false");
		ServerPlayerEntity player = player(World.field_234918_g_, 32);
		tick(player, TickEvent.Phase.END);
		assertTrue(overworld.placed.get(Blocks.field_150353_l) > 0);
		for (Map.Entry<BlockPos, BlockState> block : overworld.blocks.entrySet()) {
			BlockPos pos = block.getKey();
			assertEquals(Blocks.field_150353_l, block.getValue().func_177230_c());
			// From the player at (0, 32, 0) each axis may differ by at most 50, so y may run from
			// -18 to 82; the next line narrows it to 1 through 63.
			assertTrue(Math.abs(pos.x) <= 50 && Math.abs(pos.y - 32) <= 50 && Math.abs(pos.z) <= 50, pos::toString);
			assertTrue(pos.y >= 1 && pos.y <= 63, pos::toString);
		}
		assertEquals(0, variables(player).Timer);
	}

	@Test
	public void playerDeepInBedrockOrHighInTheAirChangesNothing() {
		// At y -100 the 50-block reach ends at -50, and at y 200 it starts at 150, both outside 1
		// through 63, so no block may change.
		tick(player(World.field_234918_g_, -100), TickEvent.Phase.END);
		tick(player(World.field_234918_g_, 200), TickEvent.Phase.END);
		assertTrue(overworld.blocks.isEmpty());
	}

	@Test
	public void explosionsKeepTheirPowerAndStopWhenTheRuleIsOff() {
		ServerPlayerEntity player = player(World.field_234918_g_, 32);
		tick(player, TickEvent.Phase.END);
		assertFalse(overworld.explosions.isEmpty());
		for (Explosion explosion : overworld.explosions) {
			assertTrue(explosion.power >= variables(player).EXPMin && explosion.power <= variables(player).EXPMax, () -> "power " + explosion.power);
			assertEquals(Explosion.Mode.BREAK, explosion.mode);
		}
		// Cleared so the next check sees only explosions made after the rule is off.
		overworld.explosions.clear();
		command("gamerule globalWarmingExplosions false");
		tick(player, TickEvent.Phase.END);
		assertTrue(overworld.explosions.isEmpty());
	}

	@Test
	public void otherBlocksLandInThePlayersDimensionWithABlockTick() {
		command("gamerule globalWarmingExplosions false");
		ServerWorld nether = server.func_71218_a(World.field_234919_h_);
		tick(player(World.field_234919_h_, 32), TickEvent.Phase.END);
		assertTrue(overworld.blocks.isEmpty());
		for (Block block : new Block[]{Blocks.field_150353_l, Blocks.field_196814_hQ, Blocks.field_150343_Z, Blocks.field_235399_ni_})
			assertTrue(nether.blocks.containsValue(block.func_176223_P()), block::toString);
		for (Map.Entry<BlockPos, BlockState> block : nether.blocks.entrySet())
			if (block.getValue().func_177230_c() != Blocks.field_150353_l) {
				assertEquals(block.getValue().func_177230_c(), nether.ticks.get(block.getKey()));
				assertEquals(block.getValue().func_177230_c(), nether.notices.get(block.getKey()));
			}
	}

	@Test
	public void timerCountsEndTicksUpToSpeedThenResets() {
		GlobalWarmingModVariables.MapVariables.get(overworld).Speed = 3;
		ServerPlayerEntity player = player(World.field_234918_g_, 32);
		tick(player, TickEvent.Phase.START);
		assertEquals(0, variables(player).Timer);
		for (int timer = 1; timer <= 3; timer++) {
			tick(player, TickEvent.Phase.END);
			assertEquals(timer, variables(player).Timer);
		}
		assertTrue(overworld.blocks.isEmpty());
		tick(player, TickEvent.Phase.END);
		assertEquals(0, variables(player).Timer);
		assertFalse(overworld.blocks.isEmpty());
	}

	@Test
	public void clientHoldsTheServersTimer() {
		GlobalWarmingModVariables.MapVariables.get(overworld).Speed = 3;
		ServerPlayerEntity player = player(World.field_234918_g_, 32);
		PlayerEntity client = Minecraft.func_71410_x().field_71439_g;
		tick(player, TickEvent.Phase.END);
		tick(player, TickEvent.Phase.END);
		// After two counting ticks the client must already hold 2, so the value reaches it on
		// counting ticks, not only when the timer fires.
		assertEquals(2, variables(client).Timer);
		tick(player, TickEvent.Phase.END);
		tick(player, TickEvent.Phase.END);
		assertEquals(0, variables(client).Timer);
		assertEquals(variables(player).Timer, variables(client).Timer);
	}

	@Test
	public void missingDependencyIsLoggedAndChangesNothing() {
		List<String> logged = new ArrayList<>();
		AbstractAppender appender = new AbstractAppender("test", null, null, true, Property.EMPTY_ARRAY) {
			@Override
			public void append(LogEvent event) {
				logged.add(event.getMessage().getFormattedMessage());
			}
		};
		// Log4j skips an appender that is not started, so without this nothing would be collected.
		appender.start();
		((Logger) GlobalWarmingMod.LOGGER).addAppender(appender);
		ServerPlayerEntity player = player(World.field_234918_g_, 32);
		Map<String, Object> dependencies = new HashMap<>();
		dependencies.put("entity", player);
		dependencies.put("x", 0);
		dependencies.put("y", 32);
		dependencies.put("z", 0);
		// This call has no world key and the next maps world to null. Together they must log
		// exactly one line and change nothing, so the procedure must tell an absent key from a
		// null value when logging.
		GlobalWarmingProcedure.executeProcedure(dependencies);
		dependencies.put("world", null);
		GlobalWarmingProcedure.executeProcedure(dependencies);
		((Logger) GlobalWarmingMod.LOGGER).removeAppender(appender);
		assertEquals(1, logged.size());
		assertEquals("Failed to load dependency world for procedure GlobalWarming!", logged.get(0));
		assertTrue(overworld.blocks.isEmpty());
		assertEquals(0, variables(player).Timer);
	}
}
