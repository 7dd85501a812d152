// Stand-in for Minecraft's server: the overworld, the nether and the end, the game rules and the commands.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.ICommandSource;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.math.vector.Vector2f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.GameRules;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class MinecraftServer {
	public final GameRules gameRules = new GameRules();
	private final Commands commands = new Commands();
	private final Map<RegistryKey<World>, ServerWorld> worlds = new HashMap<>();

	/**
	 * The game makes its worlds later, when loading them.
	 */
	public MinecraftServer() {
		worlds.put(World.field_234918_g_, new ServerWorld(this, World.field_234918_g_));
		worlds.put(World.field_234919_h_, new ServerWorld(this, World.field_234919_h_));
		worlds.put(World.field_234920_i_, new ServerWorld(this, World.field_234920_i_));
	}

	public ServerWorld func_71218_a(RegistryKey<World> key) {
		return worlds.get(key);
	}

	public Commands func_195571_aL() {
		return commands;
	}

	// The server's own command source, at the overworld's origin.
	public CommandSource func_195573_aM() {
		// The game puts this source at the overworld's spawn point, not the origin.
		return new CommandSource(ICommandSource.field_213139_a_, new Vector3d(0, 0, 0), Vector2f.field_189974_a, func_71218_a(World.field_234918_g_), 4,
				"Server", new StringTextComponent("Server"), this, null);
	}
}
