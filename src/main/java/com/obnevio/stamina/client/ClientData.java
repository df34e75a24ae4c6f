/*
 * Client-side mirror of one player's stamina, temperature, heat and quest state. apply copies
 * every field of a sync packet over these static fields, and callers read them directly or through
 * the ratio helpers, which turn raw values into clamped 0..1 fractions.
 */
package com.obnevio.stamina.client;

import com.obnevio.stamina.common.QuestRegistry;
import com.obnevio.stamina.network.SyncStaminaPacket;

public final class ClientData {
    public static float stamina = 100.0F;
    public static float maxStamina = 100.0F;
    public static float bodyTemperature = 36.6F;
    public static float heatExposure = 0.0F;
    public static int questPoints = 0;
    public static int staminaLevel = 0;
    public static int xpCost = 4;
    public static int questCost = 1;
    public static boolean directSun = false;
    public static boolean hotSand = false;
    public static boolean collapsed = false;
    /**
     * Sized from the quest registry only until the first packet arrives; apply then replaces both
     * arrays with the packet's own, so their length follows the sender.
     */
    public static boolean[] completed = new boolean[QuestRegistry.all().size()];
    public static int[] progress = new int[QuestRegistry.all().size()];

    private ClientData() {
    }

    public static void apply(SyncStaminaPacket packet) {
        stamina = packet.stamina;
        maxStamina = packet.maxStamina;
        bodyTemperature = packet.bodyTemperature;
        heatExposure = packet.heatExposure;
        questPoints = packet.questPoints;
        staminaLevel = packet.staminaLevel;
        xpCost = packet.xpCost;
        questCost = packet.questCost;
        directSun = packet.directSun;
        hotSand = packet.hotSand;
        collapsed = packet.collapsed;
        completed = packet.completed;
        progress = packet.progress;
    }

    public static float staminaRatio() {
        return maxStamina <= 0 ? 0 : clamp(stamina / maxStamina);
    }

    public static float temperatureRatio() {
        // 34 maps to 0 and 46 maps to 1, so the default 36.6 gives 2.6 / 12, about 0.22.
        return clamp((bodyTemperature - 34.0F) / 12.0F);
    }

    public static float heatExposureRatio() {
        return clamp(heatExposure / 100.0F);
    }

    private static float clamp(float value) {
        return Math.max(0.0F, Math.min(1.0F, value));
    }
}
