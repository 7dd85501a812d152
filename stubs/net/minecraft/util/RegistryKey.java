// Stand-in for Minecraft's RegistryKey: the name of a world.
package net.minecraft.util;

public class RegistryKey<T> {
	private final String name;

	public RegistryKey(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
