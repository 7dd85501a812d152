// Stand-in for Minecraft's command manager: runs "setblock <x> <y> <z> <block>[states] replace" and "gamerule <name> <true/false>".
package net.minecraft.command;

import net.minecraft.block.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameRules;

public class Commands {
	public int func_197059_a(CommandSource source, String command) {
		String[] args = command.trim().split(" +");
		if (args[0].equals("setblock")) {
			BlockPos pos = new BlockPos(coordinate(args[1], source.pos.x), coordinate(args[2], source.pos.y), coordinate(args[3], source.pos.z));
			// Bracketed block states are dropped and the default state is set here; Minecraft's
			// setblock applies the given states.
			source.world.func_180501_a(pos, Blocks.byName(args[4].split("\\[")[0]).func_176223_P(), 3);
			return 1;
		}
		GameRules.RuleKey<?> rule = args[0].equals("gamerule") ? GameRules.byName(args[1]) : null;
		if (rule != null) {
			((GameRules.BooleanValue) source.server.gameRules.func_223585_a(rule)).func_223570_a(Boolean.parseBoolean(args[2]), source.server);
			return 1;
		}
		return 0;
	}

	private static int coordinate(String arg, double origin) {
		return (int) Math.floor(arg.equals("~") ? origin : Double.parseDouble(arg));
	}
}
