/*
 * Bends each first-person hand using the eased values from ClientStaminaAnimator: a translation,
 * rotations about three axes and a uniform shrink, all applied to the event's matrix stack. The
 * horizontal offset, yaw and roll are multiplied by the hand's side, so the two hands mirror each
 * other. The main hand's transform would otherwise carry over to the off hand on the same stack,
 * so its exact inverse is kept as a closure and run before the off hand is transformed.
 */
package com.obnevio.stamina.client.animation;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class StaminaFirstPersonAnimator {
    /** The stack the main hand was last drawn on, and the steps that take its transform off again. */
    private static MatrixStack mainHandStack;
    private static Runnable undoMainHand;

    private StaminaFirstPersonAnimator() {
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        Minecraft minecraft = Minecraft.func_71410_x();
        ClientPlayerEntity player = minecraft.field_71439_g;
        if (player == null) {
            return;
        }

        float partial = event.getPartialTicks();
        float movement = ClientStaminaAnimator.movement(partial);
        float fatigue = ClientStaminaAnimator.fatigue(partial);
        // The event's swing progress is used in place of the eased action value whenever it is
        // larger.
        float action = Math.max(ClientStaminaAnimator.action(partial), event.getSwingProgress());
        float collapse = ClientStaminaAnimator.collapse(partial);
        // Uses the eased raw progress of the fall scene, not the faded visibility that the overlay
        // uses.
        float fall = AnimationCurve.easeInOut(ClientStaminaAnimator.fallScene(partial));
        float water = ClientStaminaAnimator.water(partial);
        float airborne = ClientStaminaAnimator.airborne(partial);
        float vertical = ClientStaminaAnimator.verticalMotion(partial);
        float heat = ClientStaminaAnimator.heat(partial);
        float breath = ClientStaminaAnimator.breath(partial);
        float time = player.field_70173_aa + partial;

        // Both sway terms are scaled by movement, so a player standing still gets no sway.
        float stride = (float) Math.sin(time * (0.55F + movement * 0.52F)) * movement;
        float softStride = (float) Math.cos(time * (0.42F + movement * 0.30F)) * movement;
        float side = handSide(player, event.getHand());

        MatrixStack matrixStack = event.getMatrixStack();
        // Both hands are drawn on one stack with no push or pop between their events, so the main
        // hand's transform is taken off before the off hand's is applied.
        if (event.getHand() == Hand.OFF_HAND && matrixStack == mainHandStack) {
            undoMainHand.run();
        }
        double x = side * (stride * 0.030F + action * 0.035F - water * 0.018F);
        double y = Math.abs(stride) * 0.026F + fatigue * 0.045F + collapse * 0.165F + fall * 0.090F + water * 0.040F;
        double z = -fatigue * 0.055F - collapse * 0.180F - fall * 0.130F + action * 0.030F - airborne * vertical * 0.030F;
        matrixStack.func_227861_a_(x, y, z);

        float pitch = 7.0F * fatigue + 5.0F * heat + 11.0F * movement + 18.0F * water + 26.0F * collapse + 19.0F * fall - vertical * 8.0F * airborne + breath * 1.7F * fatigue;
        float yaw = side * (-4.0F * fatigue + 7.0F * action + softStride * 3.0F - 6.0F * water);
        float roll = side * (stride * 4.0F + 8.0F * action + 11.0F * collapse + 8.0F * fall);
        matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(pitch));
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(yaw));
        matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(roll));

        // Collapse and the fall scene each shrink the hand by 3.5%, down to 0.93 when both are at
        // 1.
        float scale = 1.0F - collapse * 0.035F - fall * 0.035F;
        matrixStack.func_227862_a_(scale, scale, scale);
        if (event.getHand() == Hand.MAIN_HAND) {
            mainHandStack = matrixStack;
            // The undo steps run in exact reverse of the forward steps, so any change to the
            // transform above needs the matching change here.
            undoMainHand = () -> {
                matrixStack.func_227862_a_(1.0F / scale, 1.0F / scale, 1.0F / scale);
                matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-roll));
                matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-yaw));
                matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-pitch));
                matrixStack.func_227861_a_(-x, -y, -z);
            };
        }
    }

    private static float handSide(ClientPlayerEntity player, Hand hand) {
        HandSide side = player.func_184591_cq();
        if (hand == Hand.OFF_HAND) {
            side = side.func_188468_a();
        }
        // Returns 1 for the right side and -1 otherwise. The off hand uses side.func_188468_a()
        // instead of player.func_184591_cq() directly.
        return side == HandSide.RIGHT ? 1.0F : -1.0F;
    }
}
