/*
 * Carries a snapshot of one player's stamina, heat state, upgrade costs and per-quest completion
 * and progress from server to client. from copies the values out of StaminaData. encode and decode
 * write and read the fields in one fixed order. handle passes the rebuilt packet to ClientData on
 * the client's main thread.
 */
package com.obnevio.stamina.network;

import com.obnevio.stamina.client.ClientData;
import com.obnevio.stamina.common.QuestRegistry;
import com.obnevio.stamina.common.StaminaData;

import java.util.function.Supplier;

import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.NetworkEvent;

public class SyncStaminaPacket {
	public final float stamina;
	public final float maxStamina;
	public final float bodyTemperature;
	public final float heatExposure;
	public final int questPoints;
	public final int staminaLevel;
	public final int xpCost;
	public final int questCost;
	public final boolean directSun;
	public final boolean hotSand;
	public final boolean collapsed;
	/**
	 * completed and progress are parallel arrays indexed by quest, and encode reads progress at
	 * every index of completed.
	 */
	public final boolean[] completed;
	public final int[] progress;
	public SyncStaminaPacket(float stamina, float maxStamina, float bodyTemperature, float heatExposure, int questPoints, int staminaLevel, int xpCost, int questCost, boolean directSun, boolean hotSand, boolean collapsed, boolean[] completed, int[] progress) {
		this.stamina = stamina;
		this.maxStamina = maxStamina;
		this.bodyTemperature = bodyTemperature;
		this.heatExposure = heatExposure;
		this.questPoints = questPoints;
		this.staminaLevel = staminaLevel;
		this.xpCost = xpCost;
		this.questCost = questCost;
		this.directSun = directSun;
		this.hotSand = hotSand;
		this.collapsed = collapsed;
		this.completed = completed;
		this.progress = progress;
	}
	public static SyncStaminaPacket from(StaminaData data) {
		// Both arrays are sized by the registry's quest count, so slot i holds the state
		// StaminaData reports for quest index i.
		int count = QuestRegistry.all().size();
		boolean[] completed = new boolean[count];
		int[] progress = new int[count];
		for(int i = 0; i < count; i++) {
			completed[i] = data.isQuestComplete(i);
			progress[i] = data.getQuestProgress(i);
		}
		return new SyncStaminaPacket(data.getStamina(), data.getMaxStamina(), data.getBodyTemperature(), data.getHeatExposure(), data.getQuestPoints(), data.getStaminaLevel(), data.getUpgradeXpCost(), data.getUpgradeQuestCost(), data.isDirectSun(), data.isOnHotSand(), data.isCollapsed(), completed, progress);
	}
	/**
	 * Wire layout is four floats, four ints, three booleans, then a count and count pairs of
	 * (boolean, int). With two quests that is 16 + 16 + 3 + 4 + 2 × 5 = 49 bytes.
	 */
	public static void encode(SyncStaminaPacket packet, PacketBuffer buffer) {
		buffer.writeFloat(packet.stamina);
		buffer.writeFloat(packet.maxStamina);
		buffer.writeFloat(packet.bodyTemperature);
		buffer.writeFloat(packet.heatExposure);
		buffer.writeInt(packet.questPoints);
		buffer.writeInt(packet.staminaLevel);
		buffer.writeInt(packet.xpCost);
		buffer.writeInt(packet.questCost);
		buffer.writeBoolean(packet.directSun);
		buffer.writeBoolean(packet.hotSand);
		buffer.writeBoolean(packet.collapsed);
		// The length prefix lets decode size its arrays from the buffer itself rather than from
		// the client's own registry.
		buffer.writeInt(packet.completed.length);
		for(int i = 0; i < packet.completed.length; i++) {
			buffer.writeBoolean(packet.completed[i]);
			buffer.writeInt(packet.progress[i]);
		}
	}
	/**
	 * Reads must mirror encode's order exactly, so a field added there has to be read here at the
	 * same position.
	 */
	public static SyncStaminaPacket decode(PacketBuffer buffer) {
		float stamina = buffer.readFloat();
		float maxStamina = buffer.readFloat();
		float bodyTemperature = buffer.readFloat();
		float heatExposure = buffer.readFloat();
		int questPoints = buffer.readInt();
		int staminaLevel = buffer.readInt();
		int xpCost = buffer.readInt();
		int questCost = buffer.readInt();
		boolean directSun = buffer.readBoolean();
		boolean hotSand = buffer.readBoolean();
		boolean collapsed = buffer.readBoolean();
		int count = buffer.readInt();
		boolean[] completed = new boolean[count];
		int[] progress = new int[count];
		for(int i = 0; i < count; i++) {
			completed[i] = buffer.readBoolean();
			progress[i] = buffer.readInt();
		}
		return new SyncStaminaPacket(stamina, maxStamina, bodyTemperature, heatExposure, questPoints, staminaLevel, xpCost, questCost, directSun, hotSand, collapsed, completed, progress);
	}
	/**
	 * enqueueWork runs ClientData.apply on the main client thread instead of the network thread.
	 * Marking the packet handled tells Forge a consumer accepted it.
	 */
	public static void handle(SyncStaminaPacket packet, Supplier<NetworkEvent.Context> context) {
		context.get().enqueueWork(() -> ClientData.apply(packet));
		context.get().setPacketHandled(true);
	}
}
