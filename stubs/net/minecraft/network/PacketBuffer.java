// Stand-in for Minecraft's PacketBuffer: the bytes of a packet, in Netty's buffer as in the game.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class PacketBuffer {
	private final ByteBuf buffer = Unpooled.buffer();

	public void writeDouble(double value) {
		buffer.writeDouble(value);
	}

	public double readDouble() {
		return buffer.readDouble();
	}
}
