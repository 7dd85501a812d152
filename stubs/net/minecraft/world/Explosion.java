// Stand-in for Minecraft's Explosion: where, how strong and what it does to blocks.
package net.minecraft.world;

public class Explosion {
	public final double x, y, z;
	public final float power;
	public final Mode mode;

	public Explosion(double x, double y, double z, float power, Mode mode) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.power = power;
		this.mode = mode;
	}

	public enum Mode {
		BREAK
	}
}
