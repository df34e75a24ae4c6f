/*
 * Sets up a Forge network channel for the stamina mod and registers three message types on it: one
 * server-to-client state sync and two client-to-server requests. register must run before any
 * message is sent. sendTo turns a player's StaminaData into a sync packet and delivers it to that
 * player alone.
 */
package com.obnevio.stamina.network;

import com.obnevio.stamina.common.StaminaData;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public final class NetworkHandler {
	private static final String PROTOCOL = "1";
	/**
	 * A peer is accepted only when its protocol string equals PROTOCOL on both sides, so changing
	 * PROTOCOL whenever a packet layout changes makes mismatched builds refuse to connect.
	 */
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("stamina", "main"), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);
	private NetworkHandler() {
	}
	public static void register() {
		// Discriminators follow registration order (0, 1, 2), and both sides must register in the
		// same order, or a message decodes as the wrong type.
		int id = 0;
		CHANNEL.messageBuilder(SyncStaminaPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT).encoder(SyncStaminaPacket::encode).decoder(SyncStaminaPacket::decode).consumer(SyncStaminaPacket::handle).add();
		CHANNEL.messageBuilder(UpgradeStaminaPacket.class, id++, NetworkDirection.PLAY_TO_SERVER).encoder(UpgradeStaminaPacket::encode).decoder(UpgradeStaminaPacket::decode).consumer(UpgradeStaminaPacket::handle).add();
		// The id is used without incrementing because this is the last registration.
		CHANNEL.messageBuilder(DashPacket.class, id, NetworkDirection.PLAY_TO_SERVER).encoder(DashPacket::encode).decoder(DashPacket::decode).consumer(DashPacket::handle).add();
	}
	public static void sendTo(ServerPlayerEntity player, StaminaData data) {
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), SyncStaminaPacket.from(data));
	}
}
