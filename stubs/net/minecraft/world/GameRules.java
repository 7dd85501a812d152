// Stand-in for Minecraft's GameRules: rules registered by name, each server holding their values.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class GameRules {
	private static final Map<String, RuleKey<?>> keys = new HashMap<>();
	private final Map<RuleKey<?>, Object> values = new HashMap<>();

	public static <T> RuleKey<T> func_234903_a_(String name, Category category, RuleType<T> type) {
		RuleKey<T> key = new RuleKey<>(type);
		// Registering a name twice silently replaces the earlier key in this stub; Minecraft
		// throws on a duplicate game rule registration.
		keys.put(name, key);
		return key;
	}

	public static RuleKey<?> byName(String name) {
		return keys.get(name);
	}

	@SuppressWarnings("unchecked")
	public <T> T func_223585_a(RuleKey<T> key) {
		return (T) values.computeIfAbsent(key, k -> key.type.factory.get());
	}

	public boolean func_223586_b(RuleKey<BooleanValue> key) {
		return func_223585_a(key).func_223572_a();
	}

	public static final class RuleKey<T> {
		private final RuleType<T> type;

		private RuleKey(RuleType<T> type) {
			this.type = type;
		}
	}

	public static class RuleType<T> {
		private final Supplier<T> factory;

		private RuleType(Supplier<T> factory) {
			this.factory = factory;
		}
	}

	public enum Category {
		MISC
	}

	public static class BooleanValue {
		private boolean value;

		public static RuleType<BooleanValue> func_223568_b(boolean value) {
			return new RuleType<>(() -> {
				BooleanValue rule = new BooleanValue();
				rule.value = value;
				return rule;
			});
		}

		public boolean func_223572_a() {
			return value;
		}

		/**
		 * The server argument is ignored here, so no change notice follows, unlike Minecraft,
		 * which notifies the server.
		 */
		public void func_223570_a(boolean value, MinecraftServer server) {
			this.value = value;
		}
	}
}
