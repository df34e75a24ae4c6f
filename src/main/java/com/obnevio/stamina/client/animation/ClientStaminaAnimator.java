/*
 * Keeps a set of eased animation values for the stamina effects; they are updated once per client
 * tick and read on every frame by the renderers. At the end of each tick, every value is first
 * copied to its previous field and then moved a fixed fraction toward a target taken from
 * ClientData and the local player. The getters blend the previous and current values by
 * partialTicks, and most pass the result through AnimationCurve.smooth. Changes in the collapsed
 * state start two countdowns, a 96-tick fall scene and a 44-tick recovery scene, which the scene
 * getters turn into progress from 0 to 1. All state is static and shared by every caller.
 */
package com.obnevio.stamina.client.animation;

import com.obnevio.stamina.client.ClientData;
import com.obnevio.stamina.common.StaminaActionEngine;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Shared cinematic animation source used by first-person and screen rendering.
 */
public final class ClientStaminaAnimator {
    private static final int FALL_SCENE_TICKS = 96;
    private static final int RECOVERY_SCENE_TICKS = 44;

    private static float collapse;
    private static float previousCollapse;
    private static float fatigue;
    private static float previousFatigue;
    private static float movement;
    private static float previousMovement;
    private static float action;
    private static float previousAction;
    private static float airborne;
    private static float previousAirborne;
    private static float water;
    private static float previousWater;
    private static float sneak;
    private static float previousSneak;
    private static float heat;
    private static float previousHeat;
    private static float verticalMotion;
    private static float previousVerticalMotion;
    /** Advanced by the breath rate each tick, so a change of rate never makes the phase jump. */
    private static double breathPhase;
    private static double previousBreathPhase;

    /**
     * Remaining ticks of each scene. Each is set to its full length when collapse starts or ends,
     * and counted down to 0 at the end of each tick.
     */
    private static int fallSceneTicks;
    private static int recoverySceneTicks;
    /**
     * Holds the collapsed state from the previous tick, so the update can detect the moment it
     * starts or ends.
     */
    private static boolean wasCollapsed;

    private ClientStaminaAnimator() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Running only in the END phase keeps the update to once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // These copies must come before any update, so the getters interpolate from last tick's
        // values to this tick's.
        previousCollapse = collapse;
        previousFatigue = fatigue;
        previousMovement = movement;
        previousAction = action;
        previousAirborne = airborne;
        previousWater = water;
        previousSneak = sneak;
        previousHeat = heat;
        previousVerticalMotion = verticalMotion;
        previousBreathPhase = breathPhase;

        Minecraft minecraft = Minecraft.func_71410_x();
        ClientPlayerEntity player = minecraft.field_71439_g;
        // The player counts as collapsed either when ClientData says so or when the stamina ratio
        // is at or below COLLAPSE_RATIO.
        boolean collapsed = ClientData.collapsed || ClientData.staminaRatio() <= StaminaActionEngine.COLLAPSE_RATIO;
        if (collapsed && !wasCollapsed) {
            fallSceneTicks = FALL_SCENE_TICKS;
        }
        if (!collapsed && wasCollapsed) {
            recoverySceneTicks = RECOVERY_SCENE_TICKS;
        }
        wasCollapsed = collapsed;

        // Collapse eases in faster (0.12 of the gap per tick) than it eases out (0.08).
        collapse = approach(collapse, collapsed ? 1.0F : 0.0F, collapsed ? 0.12F : 0.08F);
        // Before clamping, the fatigue target is (0.70 - ratio) / 0.70, so a stamina ratio of 0.35
        // gives 0.5 and a ratio of 0.70 gives 0. The breath step below reads fatigue(1.0F), which
        // is this updated value, smoothed.
        fatigue = approach(fatigue, AnimationCurve.clamp((0.70F - ClientData.staminaRatio()) / 0.70F), 0.07F);
        // The breath rate rises from 0.11 to 0.19 radians per tick as fatigue goes from 0 to 1.
        breathPhase += 0.11F + fatigue(1.0F) * 0.08F;

        // The targets stay 0 when there is no player, so every value eases back toward rest.
        float movementTarget = 0.0F;
        float actionTarget = 0.0F;
        float airborneTarget = 0.0F;
        float waterTarget = 0.0F;
        float sneakTarget = 0.0F;
        float verticalTarget = 0.0F;

        if (player != null) {
            Vector3d motion = player.func_213322_ci();
            // The movement target is the horizontal length of the motion vector (first and third
            // components) times 7, so a length of 0.1 gives 0.7. When func_70051_ag() is true, the
            // target is raised to at least 0.85.
            movementTarget = AnimationCurve.clamp((float) Math.sqrt(motion.field_72450_a * motion.field_72450_a
                    + motion.field_72449_c * motion.field_72449_c) * 7.0F);
            if (player.func_70051_ag()) {
                movementTarget = Math.max(movementTarget, 0.85F);
            }
            if (minecraft.field_71474_y.field_74312_F.func_151470_d() || player.field_82175_bq || player.func_184587_cr()) {
                actionTarget = 1.0F;
            }
            waterTarget = player.func_70090_H() || player.func_203007_ba() ? 1.0F : 0.0F;
            // Water wins over airborne: being in water sets the airborne target to 0 even when
            // func_233570_aj_() is false.
            airborneTarget = player.func_233570_aj_() || waterTarget > 0.0F ? 0.0F : 1.0F;
            // Collapse also drives the sneak pose.
            sneakTarget = player.func_225608_bj_() || collapsed ? 1.0F : 0.0F;
            verticalTarget = AnimationCurve.clampSigned((float) motion.field_72448_b * 4.0F);
        }

        movement = approach(movement, movementTarget, 0.16F);
        // Action rises fast (0.35) and falls slowly (0.10). Airborne works the same way, rising at
        // 0.26 and falling at 0.18.
        action = approach(action, actionTarget, actionTarget > action ? 0.35F : 0.10F);
        airborne = approach(airborne, airborneTarget, airborneTarget > airborne ? 0.26F : 0.18F);
        water = approach(water, waterTarget, 0.20F);
        sneak = approach(sneak, sneakTarget, 0.18F);
        heat = approach(heat, ClientData.temperatureRatio(), 0.04F);
        verticalMotion = approach(verticalMotion, verticalTarget, 0.30F);

        // The countdowns drop after the edge checks, so a scene started on this tick already reads
        // 95 when the first frame draws.
        if (fallSceneTicks > 0) {
            fallSceneTicks--;
        }
        if (recoverySceneTicks > 0) {
            recoverySceneTicks--;
        }
    }

    public static float collapse(float partialTicks) {
        return AnimationCurve.smooth(AnimationCurve.lerp(previousCollapse, collapse, partialTicks));
    }

    public static float fatigue(float partialTicks) {
        return AnimationCurve.smooth(AnimationCurve.lerp(previousFatigue, fatigue, partialTicks));
    }

    public static float movement(float partialTicks) {
        return AnimationCurve.smooth(AnimationCurve.lerp(previousMovement, movement, partialTicks));
    }

    public static float action(float partialTicks) {
        return AnimationCurve.smooth(AnimationCurve.lerp(previousAction, action, partialTicks));
    }

    public static float airborne(float partialTicks) {
        return AnimationCurve.smooth(AnimationCurve.lerp(previousAirborne, airborne, partialTicks));
    }

    public static float water(float partialTicks) {
        return AnimationCurve.smooth(AnimationCurve.lerp(previousWater, water, partialTicks));
    }

    public static float sneak(float partialTicks) {
        return AnimationCurve.smooth(AnimationCurve.lerp(previousSneak, sneak, partialTicks));
    }

    public static float heat(float partialTicks) {
        return AnimationCurve.smooth(AnimationCurve.lerp(previousHeat, heat, partialTicks));
    }

    public static float verticalMotion(float partialTicks) {
        // Unlike the other getters, this one skips smooth and clamps partialTicks, and the value
        // keeps its sign.
        return AnimationCurve.clampSigned(previousVerticalMotion + (verticalMotion - previousVerticalMotion) * AnimationCurve.clamp(partialTicks));
    }

    public static float fallScene(float partialTicks) {
        if (fallSceneTicks <= 0) {
            return 0.0F;
        }
        // Progress climbs from 1 - 95/96, about 0.01, on the first frame to 1 at the end. Once the
        // count reaches 0, the method returns 0.
        float progress = 1.0F - (fallSceneTicks - partialTicks) / FALL_SCENE_TICKS;
        return AnimationCurve.clamp(progress);
    }

    public static float fallSceneVisibility(float partialTicks) {
        float progress = fallScene(partialTicks);
        if (progress <= 0.0F) {
            return 0.0F;
        }
        // Fades in over the first 22% of the scene and out over the last 22%. At progress 0.11 the
        // fade-in term is smooth(0.5), and between 0.22 and 0.78 both terms are 1.
        float in = AnimationCurve.smooth(Math.min(progress / 0.22F, 1.0F));
        float out = AnimationCurve.smooth(Math.min((1.0F - progress) / 0.22F, 1.0F));
        return Math.min(in, out);
    }

    public static float recoveryScene(float partialTicks) {
        if (recoverySceneTicks <= 0) {
            return 0.0F;
        }
        // Uses the same progress formula as the fall scene, over 44 ticks.
        float progress = 1.0F - (recoverySceneTicks - partialTicks) / RECOVERY_SCENE_TICKS;
        return AnimationCurve.clamp(progress);
    }

    public static float breath(float partialTicks) {
        Minecraft minecraft = Minecraft.func_71410_x();
        // With no player, the phase is 0 and the result is sin(0) = 0.
        double phase = minecraft.field_71439_g == null ? 0.0D : previousBreathPhase + (breathPhase - previousBreathPhase) * partialTicks;
        // The result stays within -1..1.
        return (float) Math.sin(phase);
    }

    private static float approach(float current, float target, float speed) {
        // Moves a fixed fraction of the remaining gap each call. Going from 0 toward 1 at speed
        // 0.12, the value becomes 0.12 and then 0.2256, approaching the target without reaching it
        // exactly.
        return current + (target - current) * speed;
    }
}
