// The host's part of a start, on the stand-in in stubs/: loads the mod as Forge does, then plays a server with one player
// for some ticks, as the game does, and prints what the mod did in the player's world.
// Arguments: ticks (default 1200), the dimension (overworld, the_nether, the_end), then server commands split by ";".
package com.quarara.globalwarming;

import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class GlobalWarmingExample {
	public static void main(String[] args) {
		int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 1200;
		String dimension = args.length > 1 ? args[1] : "overworld";
		new GlobalWarmingMod();
		MinecraftServer server = new MinecraftServer();
		ServerWorld world = server.func_71218_a(dimension.equals("the_nether") ? World.field_234919_h_
				: dimension.equals("the_end") ? World.field_234920_i_ : World.field_234918_g_);
		ServerPlayerEntity player = new ServerPlayerEntity(world);
		player.func_70107_b(0, 64, 0);
		Minecraft.func_71410_x().field_71439_g = new PlayerEntity(new World(null, world.func_234923_W_(), true));
		for (String command : String.join(" ", Arrays.copyOfRange(args, Math.min(2, args.length), args.length)).split(";"))
			if (!command.trim().isEmpty())
				System.out.println(command.trim() + ": " + server.func_195571_aL().func_197059_a(server.func_195573_aM(), command));
		for (int tick = 0; tick < ticks; tick++) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
		}
		System.out.println(ticks + " ticks in " + world.func_234923_W_() + ", blocks placed:");
		for (Block block : new Block[]{Blocks.field_150353_l, Blocks.field_196814_hQ, Blocks.field_150343_Z, Blocks.field_235399_ni_})
			System.out.println("  " + block + ": " + world.placed.getOrDefault(block, 0));
		System.out.print("explosions: " + world.explosions.size() + ", powers:");
		for (Explosion explosion : world.explosions)
			System.out.printf(" %.2f", explosion.power);
		System.out.println();
		System.out.println("Timer on the server: " + timer(player) + ", on the client: " + timer(Minecraft.func_71410_x().field_71439_g));
	}

	private static double timer(Entity player) {
		return player.getCapability(GlobalWarmingModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new GlobalWarmingModVariables.PlayerVariables()).Timer;
	}
}
