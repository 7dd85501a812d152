/*
 * Counts ticks per player and, each time a player's stored Timer reaches the world's Speed value,
 * runs a cycle of random block changes within fifty blocks of that player on each axis.
 * onPlayerTick is registered on the Forge event bus by the constructor; it packs the player's
 * position, world and entity into a map and passes the map to executeProcedure. executeProcedure
 * reads per-player values (Timer, Amount, EXPMin, EXPMax) from the player capability and per-world
 * values (Speed, Severity) from MapVariables. A cycle runs five independent rolls: lava placement,
 * explosions gated by one game rule, and three block replacements gated by another. Each roll that
 * passes tries Amount random positions, and the cycle ends by zeroing Timer and syncing it to the
 * player.
 */
package com.quarara.globalwarming.procedures;

import com.quarara.globalwarming.GlobalWarmingMod;
import com.quarara.globalwarming.GlobalWarmingModElements;
import com.quarara.globalwarming.GlobalWarmingModVariables;
import com.quarara.globalwarming.world.GlobalWarmingExplosionsGameRule;
import com.quarara.globalwarming.world.GlobalWarmingOtherBlocksGameRule;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Blocks;
import net.minecraft.command.CommandSource;
import net.minecraft.command.ICommandSource;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector2f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.Explosion;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Declares no fields of its own. The only state that lasts between calls is the Timer and the
 * other values kept in the player capability and in MapVariables, so each call to executeProcedure
 * otherwise starts fresh.
 */
@GlobalWarmingModElements.ModElement.Tag
public class GlobalWarmingProcedure extends GlobalWarmingModElements.ModElement {
	public GlobalWarmingProcedure(GlobalWarmingModElements instance) {
		super(instance, 3);
		// Registering this instance is what delivers PlayerTickEvent to onPlayerTick; without this
		// call the procedure never runs from ticks.
		MinecraftForge.EVENT_BUS.register(this);
	}

	/**
	 * Expects the keys entity, x, y, z and world, checked in that order. The first key that is
	 * missing or null ends the call with nothing changed, so the timer is not updated either.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			// A key that is present but mapped to null returns silently; only an absent key logs a
			// warning.
			if (!dependencies.containsKey("entity"))
				GlobalWarmingMod.LOGGER.warn("Failed to load dependency entity for procedure GlobalWarming!");
			return;
		}
		if (dependencies.get("x") == null) {
			if (!dependencies.containsKey("x"))
				GlobalWarmingMod.LOGGER.warn("Failed to load dependency x for procedure GlobalWarming!");
			return;
		}
		if (dependencies.get("y") == null) {
			if (!dependencies.containsKey("y"))
				GlobalWarmingMod.LOGGER.warn("Failed to load dependency y for procedure GlobalWarming!");
			return;
		}
		if (dependencies.get("z") == null) {
			if (!dependencies.containsKey("z"))
				GlobalWarmingMod.LOGGER.warn("Failed to load dependency z for procedure GlobalWarming!");
			return;
		}
		if (dependencies.get("world") == null) {
			if (!dependencies.containsKey("world"))
				GlobalWarmingMod.LOGGER.warn("Failed to load dependency world for procedure GlobalWarming!");
			return;
		}
		// The casts assume entity holds an Entity and world holds an IWorld, which is what
		// onPlayerTick puts in the map.
		Entity entity = (Entity) dependencies.get("entity");
		// An Integer coordinate is unboxed and widened to double; any other value is unboxed as
		// Double. Values from onPlayerTick are always Doubles.
		double x = dependencies.get("x") instanceof Integer ? (int) dependencies.get("x") : (Double) dependencies.get("x");
		double y = dependencies.get("y") instanceof Integer ? (int) dependencies.get("y") : (Double) dependencies.get("y");
		double z = dependencies.get("z") instanceof Integer ? (int) dependencies.get("z") : (Double) dependencies.get("z");
		IWorld world = (IWorld) dependencies.get("world");
		// Every roll below reuses these target coordinates, and each loop iteration overwrites all
		// three before reading them.
		double blockx = 0;
		double blocky = 0;
		double blockz = 0;
		// The timer gates the whole cycle. With Speed 20, calls raise Timer from 0 up to 20
		// through the else branch. The next call sees 20 >= 20, fires, and resets Timer to 0, so
		// one cycle runs per 21 calls. If the capability is absent, the fallback is a fresh
		// PlayerVariables, whose Timer is never stored back.
		if ((entity.getCapability(GlobalWarmingModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new GlobalWarmingModVariables.PlayerVariables())).Timer >= (GlobalWarmingModVariables.MapVariables.get(world).Speed)) {
			// The lava roll passes when Math.random() is at most Severity / 100; a quotient of 0.5
			// passes about half the time. This roll has no game-rule gate.
			if (Math.random() <= (GlobalWarmingModVariables.MapVariables.get(world).Severity) / 100) {
				// The int cast truncates Amount, so 3.9 gives three attempts and zero or less
				// gives none. Amount is read again from the capability at every loop test.
				for (int index0 = 0; index0 < (int) (((entity.getCapability(GlobalWarmingModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new GlobalWarmingModVariables.PlayerVariables())).Amount)); index0++) {
					// The offset Math.random() * 100 - 50 lies in [-50, 50) before rounding. For
					// example, x 10.3 with random 0.8 gives 10.3 + 30 = 40.3, which rounds to 40.
					// After the int cast, the target is any whole coordinate from about 50 below
					// to 50 above.
					blockx = Math.round(x + (Math.random() * 100 - 50));
					blocky = Math.round(y + (Math.random() * 100 - 50));
					blockz = Math.round(z + (Math.random() * 100 - 50));
					// Positions that hold Blocks.field_150357_h are left untouched by this roll.
					if (!(world.func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c() == Blocks.field_150357_h
							.func_176223_P().func_177230_c())) {
						// Only states for which func_200132_m returns true go on to be changed.
						if ((world.func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_200132_m())) {
							// Branches on entity.field_70170_p.func_234923_W_() compared with
							// World.field_234918_g_, field_234919_h_ and field_234920_i_. The
							// three matching branches differ only in that constant.
							if ((entity.field_70170_p.func_234923_W_() == World.field_234918_g_)) {
								if (world instanceof ServerWorld) {
									// The world variable is swapped for the server's world under
									// the same key and restored afterwards, because later steps
									// still read it: MapVariables.get(world), the game-rule checks
									// and later block reads.
									IWorld worldOrig = world;
									world = ((ServerWorld) world).func_73046_m().func_71218_a(World.field_234918_g_);
									// If func_71218_a gives null, this attempt changes nothing.
									if (world != null) {
										// The spot is first set to Blocks.field_150350_a with flag
										// 3. A setblock command whose source sits at the spot's
										// coordinates then replaces it with lava[level=0]. The ~ ~
										// ~ coordinates resolve relative to that source position,
										// so the command hits the same block.
										world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
												Blocks.field_150350_a.func_176223_P(), 3);
										// The command runs only on a ServerWorld, whose server
										// both builds the source and dispatches the command. The
										// source is built with 4, an empty name and a null entity.
										if (world instanceof ServerWorld) {
											((World) world).func_73046_m().func_195571_aL()
													.func_197059_a(new CommandSource(ICommandSource.field_213139_a_,
															new Vector3d(blockx, blocky, blockz), Vector2f.field_189974_a, (ServerWorld) world, 4, "",
															new StringTextComponent(""), ((World) world).func_73046_m(), null).func_197031_a(),
													"setblock ~ ~ ~ lava[level=0] replace");
										}
									}
									// The restore runs even when the lookup returned null, so the
									// outer world is never left null for later steps.
									world = worldOrig;
								}
							} else if ((entity.field_70170_p.func_234923_W_() == World.field_234919_h_)) {
								// Same steps as the first dimension branch, using
								// World.field_234919_h_.
								if (world instanceof ServerWorld) {
									IWorld worldOrig = world;
									world = ((ServerWorld) world).func_73046_m().func_71218_a(World.field_234919_h_);
									if (world != null) {
										world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
												Blocks.field_150350_a.func_176223_P(), 3);
										if (world instanceof ServerWorld) {
											((World) world).func_73046_m().func_195571_aL()
													.func_197059_a(new CommandSource(ICommandSource.field_213139_a_,
															new Vector3d(blockx, blocky, blockz), Vector2f.field_189974_a, (ServerWorld) world, 4, "",
															new StringTextComponent(""), ((World) world).func_73046_m(), null).func_197031_a(),
													"setblock ~ ~ ~ lava[level=0] replace");
										}
									}
									world = worldOrig;
								}
							} else if ((entity.field_70170_p.func_234923_W_() == World.field_234920_i_)) {
								// Same steps again, using World.field_234920_i_.
								if (world instanceof ServerWorld) {
									IWorld worldOrig = world;
									world = ((ServerWorld) world).func_73046_m().func_71218_a(World.field_234920_i_);
									if (world != null) {
										world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
												Blocks.field_150350_a.func_176223_P(), 3);
										if (world instanceof ServerWorld) {
											((World) world).func_73046_m().func_195571_aL()
													.func_197059_a(new CommandSource(ICommandSource.field_213139_a_,
															new Vector3d(blockx, blocky, blockz), Vector2f.field_189974_a, (ServerWorld) world, 4, "",
															new StringTextComponent(""), ((World) world).func_73046_m(), null).func_197031_a(),
													"setblock ~ ~ ~ lava[level=0] replace");
										}
									}
									world = worldOrig;
								}
							} else {
								// For any other dimension key, the spot is set directly in the
								// world passed in, with no server lookup. Only the lava command
								// still needs a ServerWorld.
								world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz), Blocks.field_150350_a.func_176223_P(), 3);
								if (world instanceof ServerWorld) {
									((World) world).func_73046_m().func_195571_aL()
											.func_197059_a(new CommandSource(ICommandSource.field_213139_a_, new Vector3d(blockx, blocky, blockz),
													Vector2f.field_189974_a, (ServerWorld) world, 4, "", new StringTextComponent(""),
													((World) world).func_73046_m(), null).func_197031_a(),
											"setblock ~ ~ ~ lava[level=0] replace");
								}
							}
						}
					}
				}
			}
			// The explosion roll is gated by GlobalWarmingExplosionsGameRule.gamerule, read
			// through world.func_72912_H().func_82574_x(). Its chance is half the lava chance:
			// Severity / 200, so a quotient of 0.25 passes about a quarter of the time.
			if (((world.func_72912_H().func_82574_x()).func_223586_b(GlobalWarmingExplosionsGameRule.gamerule))) {
				if (Math.random() <= (GlobalWarmingModVariables.MapVariables.get(world).Severity) / 200) {
					// Attempt count follows the same truncated Amount rule as the lava roll.
					for (int index1 = 0; index1 < (int) (((entity.getCapability(GlobalWarmingModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new GlobalWarmingModVariables.PlayerVariables())).Amount)); index1++) {
						blockx = Math.round(x + (Math.random() * 100 - 50));
						blocky = Math.round(y + (Math.random() * 100 - 50));
						blockz = Math.round(z + (Math.random() * 100 - 50));
						// Unlike the lava and replacement rolls, this roll does not skip
						// Blocks.field_150357_h and does not branch by dimension. It needs only
						// func_200132_m to be true at the spot.
						if ((world.func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_200132_m())) {
							// Explosions are created only on a World whose field_72995_K is false.
							// Power is EXPMin + (EXPMax - EXPMin) * random: EXPMin 2, EXPMax 6 and
							// random 0.25 give 2 + 4 * 0.25 = 3. Power ranges from EXPMin up to,
							// but not including, EXPMax. The explosion is centred on the rounded
							// coordinates, has a null exploder, and uses BREAK mode.
							if (world instanceof World && !((World) world).field_72995_K) {
								((World) world).func_217385_a(null, blockx, blocky, blockz,
										(float) (((entity.getCapability(GlobalWarmingModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElse(new GlobalWarmingModVariables.PlayerVariables())).EXPMin)
												+ ((((entity.getCapability(GlobalWarmingModVariables.PLAYER_VARIABLES_CAPABILITY, null)
														.orElse(new GlobalWarmingModVariables.PlayerVariables())).EXPMax)
														- ((entity.getCapability(GlobalWarmingModVariables.PLAYER_VARIABLES_CAPABILITY, null)
																.orElse(new GlobalWarmingModVariables.PlayerVariables())).EXPMin))
														* (Math.random()))),
										Explosion.Mode.BREAK);
							}
						}
					}
				}
			}
			// The three rolls that follow share the GlobalWarmingOtherBlocksGameRule.gamerule
			// gate. Each rolls independently at Severity / 200, so in one cycle none, some or all
			// of them can fire.
			if (((world.func_72912_H().func_82574_x()).func_223586_b(GlobalWarmingOtherBlocksGameRule.gamerule))) {
				// First replacement roll; it places Blocks.field_196814_hQ.
				if (Math.random() <= (GlobalWarmingModVariables.MapVariables.get(world).Severity) / 200) {
					for (int index2 = 0; index2 < (int) (((entity.getCapability(GlobalWarmingModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new GlobalWarmingModVariables.PlayerVariables())).Amount)); index2++) {
						blockx = Math.round(x + (Math.random() * 100 - 50));
						blocky = Math.round(y + (Math.random() * 100 - 50));
						blockz = Math.round(z + (Math.random() * 100 - 50));
						// Same position filters as the lava roll: the spot must not be
						// Blocks.field_150357_h and func_200132_m must be true.
						if (!(world.func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c() == Blocks.field_150357_h
								.func_176223_P().func_177230_c())) {
							if ((world.func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_200132_m())) {
								if ((entity.field_70170_p.func_234923_W_() == World.field_234918_g_)) {
									if (world instanceof ServerWorld) {
										IWorld worldOrig = world;
										world = ((ServerWorld) world).func_73046_m().func_71218_a(World.field_234918_g_);
										if (world != null) {
											// The spot is cleared to Blocks.field_150350_a and
											// then set to this roll's block, both with flag 3.
											world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													Blocks.field_150350_a.func_176223_P(), 3);
											world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													Blocks.field_196814_hQ.func_176223_P(), 3);
											// After placement, the block read back from the spot
											// is passed to func_195593_d. It is then passed, with
											// 0, to func_205360_a on func_205220_G_(). Both reads
											// see whatever the second set left there.
											if (world instanceof World) {
												((World) world).func_195593_d(new BlockPos((int) blockx, (int) blocky, (int) blockz),
														((World) world).func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c());
											}
											(world.func_205220_G_()).func_205360_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													world.func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c(), 0);
										}
										// Restores the caller's world before the next attempt,
										// which reads blocks and MapVariables through this
										// variable.
										world = worldOrig;
									}
								} else if ((entity.field_70170_p.func_234923_W_() == World.field_234919_h_)) {
									if (world instanceof ServerWorld) {
										IWorld worldOrig = world;
										world = ((ServerWorld) world).func_73046_m().func_71218_a(World.field_234919_h_);
										if (world != null) {
											world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													Blocks.field_150350_a.func_176223_P(), 3);
											world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													Blocks.field_196814_hQ.func_176223_P(), 3);
											if (world instanceof World) {
												((World) world).func_195593_d(new BlockPos((int) blockx, (int) blocky, (int) blockz),
														((World) world).func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c());
											}
											(world.func_205220_G_()).func_205360_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													world.func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c(), 0);
										}
										world = worldOrig;
									}
								} else if ((entity.field_70170_p.func_234923_W_() == World.field_234920_i_)) {
									if (world instanceof ServerWorld) {
										IWorld worldOrig = world;
										world = ((ServerWorld) world).func_73046_m().func_71218_a(World.field_234920_i_);
										if (world != null) {
											world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													Blocks.field_150350_a.func_176223_P(), 3);
											world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													Blocks.field_196814_hQ.func_176223_P(), 3);
											if (world instanceof World) {
												((World) world).func_195593_d(new BlockPos((int) blockx, (int) blocky, (int) blockz),
														((World) world).func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c());
											}
											(world.func_205220_G_()).func_205360_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													world.func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c(), 0);
										}
										world = worldOrig;
									}
								} else {
									// Outside the three listed dimensions, the world passed in is
									// changed directly, using the same clear, place and follow-up
									// calls.
									world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz), Blocks.field_150350_a.func_176223_P(), 3);
									world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz), Blocks.field_196814_hQ.func_176223_P(), 3);
									if (world instanceof World) {
										((World) world).func_195593_d(new BlockPos((int) blockx, (int) blocky, (int) blockz),
												((World) world).func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c());
									}
									(world.func_205220_G_()).func_205360_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
											world.func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c(), 0);
								}
							}
						}
					}
				}
				// Second replacement roll; same steps and filters, placing Blocks.field_150343_Z.
				if (Math.random() <= (GlobalWarmingModVariables.MapVariables.get(world).Severity) / 200) {
					for (int index3 = 0; index3 < (int) (((entity.getCapability(GlobalWarmingModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new GlobalWarmingModVariables.PlayerVariables())).Amount)); index3++) {
						blockx = Math.round(x + (Math.random() * 100 - 50));
						blocky = Math.round(y + (Math.random() * 100 - 50));
						blockz = Math.round(z + (Math.random() * 100 - 50));
						if (!(world.func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c() == Blocks.field_150357_h
								.func_176223_P().func_177230_c())) {
							if ((world.func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_200132_m())) {
								if ((entity.field_70170_p.func_234923_W_() == World.field_234918_g_)) {
									if (world instanceof ServerWorld) {
										IWorld worldOrig = world;
										world = ((ServerWorld) world).func_73046_m().func_71218_a(World.field_234918_g_);
										if (world != null) {
											world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													Blocks.field_150350_a.func_176223_P(), 3);
											world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													Blocks.field_150343_Z.func_176223_P(), 3);
											if (world instanceof World) {
												((World) world).func_195593_d(new BlockPos((int) blockx, (int) blocky, (int) blockz),
														((World) world).func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c());
											}
											(world.func_205220_G_()).func_205360_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													world.func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c(), 0);
										}
										world = worldOrig;
									}
								} else if ((entity.field_70170_p.func_234923_W_() == World.field_234919_h_)) {
									if (world instanceof ServerWorld) {
										IWorld worldOrig = world;
										world = ((ServerWorld) world).func_73046_m().func_71218_a(World.field_234919_h_);
										if (world != null) {
											world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													Blocks.field_150350_a.func_176223_P(), 3);
											world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													Blocks.field_150343_Z.func_176223_P(), 3);
											if (world instanceof World) {
												((World) world).func_195593_d(new BlockPos((int) blockx, (int) blocky, (int) blockz),
														((World) world).func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c());
											}
											(world.func_205220_G_()).func_205360_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													world.func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c(), 0);
										}
										world = worldOrig;
									}
								} else if ((entity.field_70170_p.func_234923_W_() == World.field_234920_i_)) {
									if (world instanceof ServerWorld) {
										IWorld worldOrig = world;
										world = ((ServerWorld) world).func_73046_m().func_71218_a(World.field_234920_i_);
										if (world != null) {
											world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													Blocks.field_150350_a.func_176223_P(), 3);
											world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													Blocks.field_150343_Z.func_176223_P(), 3);
											if (world instanceof World) {
												((World) world).func_195593_d(new BlockPos((int) blockx, (int) blocky, (int) blockz),
														((World) world).func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c());
											}
											(world.func_205220_G_()).func_205360_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													world.func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c(), 0);
										}
										world = worldOrig;
									}
								} else {
									world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz), Blocks.field_150350_a.func_176223_P(), 3);
									world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz), Blocks.field_150343_Z.func_176223_P(), 3);
									if (world instanceof World) {
										((World) world).func_195593_d(new BlockPos((int) blockx, (int) blocky, (int) blockz),
												((World) world).func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c());
									}
									(world.func_205220_G_()).func_205360_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
											world.func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c(), 0);
								}
							}
						}
					}
				}
				// Third replacement roll; same steps and filters, placing Blocks.field_235399_ni_.
				if (Math.random() <= (GlobalWarmingModVariables.MapVariables.get(world).Severity) / 200) {
					for (int index4 = 0; index4 < (int) (((entity.getCapability(GlobalWarmingModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new GlobalWarmingModVariables.PlayerVariables())).Amount)); index4++) {
						blockx = Math.round(x + (Math.random() * 100 - 50));
						blocky = Math.round(y + (Math.random() * 100 - 50));
						blockz = Math.round(z + (Math.random() * 100 - 50));
						if (!(world.func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c() == Blocks.field_150357_h
								.func_176223_P().func_177230_c())) {
							if ((world.func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_200132_m())) {
								if ((entity.field_70170_p.func_234923_W_() == World.field_234918_g_)) {
									if (world instanceof ServerWorld) {
										IWorld worldOrig = world;
										world = ((ServerWorld) world).func_73046_m().func_71218_a(World.field_234918_g_);
										if (world != null) {
											world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													Blocks.field_150350_a.func_176223_P(), 3);
											world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													Blocks.field_235399_ni_.func_176223_P(), 3);
											if (world instanceof World) {
												((World) world).func_195593_d(new BlockPos((int) blockx, (int) blocky, (int) blockz),
														((World) world).func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c());
											}
											(world.func_205220_G_()).func_205360_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													world.func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c(), 0);
										}
										world = worldOrig;
									}
								} else if ((entity.field_70170_p.func_234923_W_() == World.field_234919_h_)) {
									if (world instanceof ServerWorld) {
										IWorld worldOrig = world;
										world = ((ServerWorld) world).func_73046_m().func_71218_a(World.field_234919_h_);
										if (world != null) {
											world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													Blocks.field_150350_a.func_176223_P(), 3);
											world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													Blocks.field_235399_ni_.func_176223_P(), 3);
											if (world instanceof World) {
												((World) world).func_195593_d(new BlockPos((int) blockx, (int) blocky, (int) blockz),
														((World) world).func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c());
											}
											(world.func_205220_G_()).func_205360_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													world.func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c(), 0);
										}
										world = worldOrig;
									}
								} else if ((entity.field_70170_p.func_234923_W_() == World.field_234920_i_)) {
									if (world instanceof ServerWorld) {
										IWorld worldOrig = world;
										world = ((ServerWorld) world).func_73046_m().func_71218_a(World.field_234920_i_);
										if (world != null) {
											world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													Blocks.field_150350_a.func_176223_P(), 3);
											world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													Blocks.field_235399_ni_.func_176223_P(), 3);
											if (world instanceof World) {
												((World) world).func_195593_d(new BlockPos((int) blockx, (int) blocky, (int) blockz),
														((World) world).func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c());
											}
											(world.func_205220_G_()).func_205360_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
													world.func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c(), 0);
										}
										world = worldOrig;
									}
								} else {
									world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz), Blocks.field_150350_a.func_176223_P(), 3);
									world.func_180501_a(new BlockPos((int) blockx, (int) blocky, (int) blockz), Blocks.field_235399_ni_.func_176223_P(), 3);
									if (world instanceof World) {
										((World) world).func_195593_d(new BlockPos((int) blockx, (int) blocky, (int) blockz),
												((World) world).func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c());
									}
									(world.func_205220_G_()).func_205360_a(new BlockPos((int) blockx, (int) blocky, (int) blockz),
											world.func_180495_p(new BlockPos((int) blockx, (int) blocky, (int) blockz)).func_177230_c(), 0);
								}
							}
						}
					}
				}
			}
			// Timer resets after every fired cycle, whether or not any roll passed.
			// syncPlayerVariables pushes the new value for this entity. When the capability is
			// absent, ifPresent does nothing.
			entity.getCapability(GlobalWarmingModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Timer = 0;
				capability.syncPlayerVariables(entity);
			});
		} else {
			// Reads the current Timer, falling back to a fresh PlayerVariables when the capability
			// is absent, and adds one.
			double newTimer = (entity.getCapability(GlobalWarmingModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new GlobalWarmingModVariables.PlayerVariables())).Timer + 1;
			// newTimer is computed before the lambda because a lambda can capture only an
			// effectively final local.
			entity.getCapability(GlobalWarmingModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Timer = newTimer;
				capability.syncPlayerVariables(entity);
			});
		}
	}

	/**
	 * Called for each player on every tick once the constructor has registered this instance.
	 */
	@SubscribeEvent
	public void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// PlayerTickEvent fires in a START phase and an END phase. Acting only on END advances the
		// timer once per tick instead of twice. Nothing here filters by logical side, so the
		// ServerWorld and field_72995_K checks inside executeProcedure decide what each side does.
		if (event.phase == TickEvent.Phase.END) {
			Entity entity = event.player;
			World world = entity.field_70170_p;
			// The coordinates are boxed as Doubles, so executeProcedure takes the Double branch of
			// its conversion.
			double x = entity.func_226277_ct_();
			double y = entity.func_226278_cu_();
			double z = entity.func_226281_cx_();
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("x", x);
			dependencies.put("y", y);
			dependencies.put("z", z);
			dependencies.put("world", world);
			dependencies.put("entity", entity);
			dependencies.put("event", event);
			// Runs synchronously inside the tick handler, so every block change and explosion
			// happens during this player's END phase.
			executeProcedure(dependencies);
		}
	}
}
