/*
 * Empty request asking the server to upgrade its sender's stamina: encode writes no bytes, decode
 * returns a new instance, and handle passes the sending player to StaminaEvents.tryUpgrade.
 */
package com.obnevio.stamina.network;

import com.obnevio.stamina.common.StaminaEvents;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

/**
 * Carries no payload. The server checks and pays the upgrade from the sender's own state.
 */
public class UpgradeStaminaPacket {

    public static void encode(UpgradeStaminaPacket packet, PacketBuffer buffer) {
    }

    public static UpgradeStaminaPacket decode(PacketBuffer buffer) {
        return new UpgradeStaminaPacket();
    }

    public static void handle(UpgradeStaminaPacket packet, Supplier<NetworkEvent.Context> context) {
        ServerPlayerEntity sender = context.get().getSender();
        // With no sender nothing is queued, yet the packet is still marked handled below.
        if (sender != null) {
            // enqueueWork defers tryUpgrade to the main game thread instead of running it on the
            // network thread that delivered the packet.
            context.get().enqueueWork(() -> StaminaEvents.tryUpgrade(sender));
        }
        context.get().setPacketHandled(true);
    }
}
