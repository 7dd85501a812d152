// Stand-in for Minecraft's World: a flat world (bedrock at y <= 0, stone from 1 to 63, air above) that keeps the blocks set,
// how many of each kind were placed, the explosions, the neighbour notices and the scheduled block ticks.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.IWorldInfo;

public class World implements IWorld {
	public static final RegistryKey<World> field_234918_g_ = new RegistryKey<>("overworld");
	public static final RegistryKey<World> field_234919_h_ = new RegistryKey<>("the_nether");
	public static final RegistryKey<World> field_234920_i_ = new RegistryKey<>("the_end");
	public final boolean field_72995_K;
	private final MinecraftServer server;
	private final RegistryKey<World> key;
	public final Map<BlockPos, BlockState> blocks = new HashMap<>();
	public final Map<Block, Integer> placed = new HashMap<>();
	public final List<Explosion> explosions = new ArrayList<>();
	public final Map<BlockPos, Block> notices = new HashMap<>();
	public final Map<BlockPos, Block> ticks = new HashMap<>();

	public World(MinecraftServer server, RegistryKey<World> key, boolean isClient) {
		this.server = server;
		this.key = key;
		this.field_72995_K = isClient;
	}

	public RegistryKey<World> func_234923_W_() {
		return key;
	}

	public MinecraftServer func_73046_m() {
		return server;
	}

	@Override
	public BlockState func_180495_p(BlockPos pos) {
		BlockState state = blocks.get(pos);
		if (state != null)
			return state;
		return (pos.y <= 0 ? Blocks.field_150357_h : pos.y <= 63 ? Blocks.field_150348_b : Blocks.field_150350_a).func_176223_P();
	}

	@Override
	public boolean func_180501_a(BlockPos pos, BlockState state, int flags) {
		blocks.put(pos, state);
		placed.merge(state.func_177230_c(), 1, Integer::sum);
		return true;
	}

	@Override
	public IWorldInfo func_72912_H() {
		return () -> server.gameRules;
	}

	@Override
	public ITickList<Block> func_205220_G_() {
		// The delay is dropped, and a later tick at the same position replaces the earlier one;
		// Minecraft schedules the tick after the delay.
		return (pos, block, delay) -> ticks.put(pos, block);
	}

	/**
	 * Only records the notice, overwriting any earlier one at that position; Minecraft updates
	 * each neighbouring block instead.
	 */
	public void func_195593_d(BlockPos pos, Block block) {
		notices.put(pos, block);
	}

	// BREAK turns the solid blocks but bedrock within the power, as radius, to air.
	public Explosion func_217385_a(Entity entity, double x, double y, double z, float power, Explosion.Mode mode) {
		Explosion explosion = new Explosion(x, y, z, power, mode);
		explosions.add(explosion);
		int radius = (int) power;
		for (int dx = -radius; dx <= radius; dx++)
			for (int dy = -radius; dy <= radius; dy++)
				for (int dz = -radius; dz <= radius; dz++) {
					BlockPos pos = new BlockPos((int) Math.floor(x) + dx, (int) Math.floor(y) + dy, (int) Math.floor(z) + dz);
					BlockState state = func_180495_p(pos);
					if (dx * dx + dy * dy + dz * dz <= power * power && state.func_200132_m() && state.func_177230_c() != Blocks.field_150357_h)
						blocks.put(pos, Blocks.field_150350_a.func_176223_P());
				}
		return explosion;
	}
}
