/*
 * Gives the local player a similar whole-body pose when the active player renderer is not
 * StaminaPlayerRenderer, using Forge render events. The Pre handler runs at lowest priority; it
 * pushes the event's matrix stack and applies a scale, three rotations and a translation from
 * animator weights. The Post handler runs at highest priority and pops the stack. The static flag
 * pushedLocalPose ties the two together, so a pop happens only after a push by this class.
 */
package com.obnevio.stamina.client.animation;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class StaminaRenderFallback {
    private static boolean pushedLocalPose;

    private StaminaRenderFallback() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        // StaminaPlayerRenderer applies its own transform, so it is skipped here to avoid posing
        // the player twice.
        if (player == null || event.getPlayer() != player || event.getRenderer() instanceof StaminaPlayerRenderer) {
            return;
        }

        float partialTicks = event.getPartialRenderTick();
        float movement = ClientStaminaAnimator.movement(partialTicks);
        float fatigue = ClientStaminaAnimator.fatigue(partialTicks);
        float collapse = ClientStaminaAnimator.collapse(partialTicks);
        float fall = AnimationCurve.easeInOut(ClientStaminaAnimator.fallScene(partialTicks));
        float water = ClientStaminaAnimator.water(partialTicks);
        float stride = (float) Math.sin((player.field_70173_aa + partialTicks) * (0.32F + movement * 0.42F)) * movement;
        MatrixStack matrixStack = event.getMatrixStack();
        matrixStack.func_227860_a_();
        // The flag is set right after the push so that Post knows a matching pop is owed.
        pushedLocalPose = true;
        matrixStack.func_227862_a_(0.94F, 1.03F, 0.94F);
        matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(6.0F * fatigue + 8.0F * movement + 12.0F * water + 34.0F * collapse + 26.0F * fall));
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(stride * 2.0F));
        // Unlike StaminaPlayerRenderer, the collapse and fall roll terms here are not multiplied
        // by collapse.
        matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(stride * 1.8F + 12.0F * collapse + 10.0F * fall));
        matrixStack.func_227861_a_(0.0D, collapse * 0.14D + fall * 0.05D + Math.abs(stride) * 0.012D, -collapse * 0.18D);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        // Post can fire for renders that did not push, so the flag guards against popping an entry
        // this class does not own.
        if (!pushedLocalPose || player == null || event.getPlayer() != player) {
            return;
        }
        event.getMatrixStack().func_227865_b_();
        pushedLocalPose = false;
    }
}
