// Stand-in for Forge's CapabilityManager: registers a capability and fills the @CapabilityInject fields
// of the class that declares its type (Forge scans every mod class).
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

public class CapabilityManager {
	public static final CapabilityManager INSTANCE = new CapabilityManager();

	public <T> void register(Class<T> type, Callable<? extends T> factory) {
		Capability<T> capability = new Capability<>(factory);
		for (Field field : type.getDeclaringClass().getDeclaredFields())
			if (field.isAnnotationPresent(CapabilityInject.class) && field.getAnnotation(CapabilityInject.class).value() == type)
				try {
					field.set(null, capability);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
	}
}
