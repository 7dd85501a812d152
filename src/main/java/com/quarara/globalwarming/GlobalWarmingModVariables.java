/*
 * Holds the mod's tunable numbers: world-wide Speed and Severity in MapVariables, and per-player
 * Timer, Amount, EXPMin and EXPMax attached to each player as a Forge capability. The constructor
 * registers the capability type, which fills PLAYER_VARIABLES_CAPABILITY, and registers the sync
 * message on PACKET_HANDLER. onAttachCapabilities can only build providers after that
 * registration. syncPlayerVariables sends a server player's values as a message, whose handler
 * copies them into the client player's capability.
 */
package com.quarara.globalwarming;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.IWorld;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class GlobalWarmingModVariables {
	public GlobalWarmingModVariables(GlobalWarmingModElements elements) {
		CapabilityManager.INSTANCE.register(PlayerVariables.class, PlayerVariables::new);
		GlobalWarmingMod.PACKET_HANDLER.registerMessage(0, PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer,
				PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	/**
	 * A single shared instance: get ignores its world argument, so every world and dimension reads
	 * and changes the same Speed and Severity, starting at 100 and 50.
	 */
	public static class MapVariables {
		private static final MapVariables instance = new MapVariables();
		public double Speed = 100;
		public double Severity = 50;

		public static MapVariables get(IWorld world) {
			return instance;
		}
	}

	/**
	 * Null until the constructor's register call fills it; the method reference in
	 * PlayerVariablesProvider evaluates this field as soon as a provider is built, throwing
	 * NullPointerException while it is still null.
	 */
	@CapabilityInject(PlayerVariables.class)
	public static Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = null;

	@SubscribeEvent
	public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
		// Only players get the provider; other entities get no player_variables capability.
		if (event.getObject() instanceof PlayerEntity)
			event.addCapability(new ResourceLocation("global_warming", "player_variables"), new PlayerVariablesProvider());
	}

	private static class PlayerVariablesProvider implements ICapabilityProvider {
		/**
		 * Each provider lazily creates its own PlayerVariables from the registered factory, so
		 * every player starts with Timer 0, Amount 10, EXPMin 1 and EXPMax 4.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(PLAYER_VARIABLES_CAPABILITY::getDefaultInstance);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Any other capability yields an empty optional; the side argument is ignored.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}
	}

	public static class PlayerVariables {
		public double Timer = 0;
		public double Amount = 10;
		public double EXPMin = 1;
		public double EXPMax = 4;

		/**
		 * Only server players are sent to, and only that one player receives the message; called
		 * with a client entity it does nothing.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayerEntity)
				GlobalWarmingMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) entity), new PlayerVariablesSyncMessage(this));
		}
	}

	public static class PlayerVariablesSyncMessage {
		public PlayerVariables data;

		/**
		 * Reads the four doubles in the same order buffer writes them (Timer, Amount, EXPMin,
		 * EXPMax), so adding a field means changing both methods in step.
		 */
		public PlayerVariablesSyncMessage(PacketBuffer buffer) {
			this.data = new PlayerVariables();
			this.data.Timer = buffer.readDouble();
			this.data.Amount = buffer.readDouble();
			this.data.EXPMin = buffer.readDouble();
			this.data.EXPMax = buffer.readDouble();
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, PacketBuffer buffer) {
			buffer.writeDouble(message.data.Timer);
			buffer.writeDouble(message.data.Amount);
			buffer.writeDouble(message.data.EXPMin);
			buffer.writeDouble(message.data.EXPMax);
		}

		/**
		 * The copy is queued as work on the client. If the local player has no capability, the
		 * values go into a fresh PlayerVariables that nothing keeps, so that sync has no effect.
		 */
		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				PlayerVariables variables = Minecraft.func_71410_x().field_71439_g.getCapability(PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new PlayerVariables());
				variables.Timer = message.data.Timer;
				variables.Amount = message.data.Amount;
				variables.EXPMin = message.data.EXPMin;
				variables.EXPMax = message.data.EXPMax;
			});
			// The packet is marked handled at once, whether or not the queued work has run yet.
			context.setPacketHandled(true);
		}
	}
}
