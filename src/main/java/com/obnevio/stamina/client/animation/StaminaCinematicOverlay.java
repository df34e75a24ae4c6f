/*
 * After the whole in-game overlay is drawn, darkens the screen and adds letterbox bars while
 * ClientStaminaAnimator's fall scene or collapse is visible. It adds a caption that depends on
 * which of the two is active.
 */
package com.obnevio.stamina.client.animation;

import com.obnevio.stamina.client.GuiPainter;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.resources.I18n;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class StaminaCinematicOverlay {
    private StaminaCinematicOverlay() {
    }

    @SubscribeEvent
    public static void onOverlay(RenderGameOverlayEvent.Post event) {
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) {
            return;
        }
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71439_g == null || minecraft.field_71474_y.field_74319_N) {
            return;
        }

        float partial = event.getPartialTicks();
        float fall = ClientStaminaAnimator.fallSceneVisibility(partial);
        float collapse = ClientStaminaAnimator.collapse(partial);
        // Nothing is drawn once the fall scene is over and collapse has eased below 0.01.
        if (fall <= 0.0F && collapse <= 0.01F) {
            return;
        }

        MatrixStack matrixStack = event.getMatrixStack();
        int width = minecraft.func_228018_at_().func_198107_o();
        int height = minecraft.func_228018_at_().func_198087_p();

        // Veil opacity is capped at 0.78: fall 1 with collapse 1 gives 0.80, which is capped to
        // 0.78, an alpha of 198.
        int alpha = (int) (Math.min(0.78F, fall * 0.62F + collapse * 0.18F) * 255.0F);
        int veil = (alpha << 24) | 0x160E19;
        AbstractGui.func_238467_a_(matrixStack, 0, 0, width, height, veil);

        // The bars grow from 12 to 30 pixels tall as fall goes from 0 to 1.
        int bar = 12 + (int) (18.0F * fall);
        AbstractGui.func_238467_a_(matrixStack, 0, 0, width, bar, 0xDD120E19);
        AbstractGui.func_238467_a_(matrixStack, 0, height - bar, width, height, 0xDD120E19);

        if (fall > 0.0F) {
            // The font draws an alpha below 4 as opaque, so the fading text keeps at least 4.
            int textAlpha = Math.max(4, (int) (fall * 255.0F));
            int color = (textAlpha << 24) | 0xFFF2FC;
            String line = I18n.func_135052_a("stamina.scene.collapse");
            AbstractGui.func_238471_a_(matrixStack, minecraft.field_71466_p, line, width / 2, height / 2 + 34, color);
            // Breath maps pulse to 0..40. Added to the 0x55 alpha byte, this gives 85..125, so it
            // never carries past the top byte.
            int pulse = (int) ((0.5F + ClientStaminaAnimator.breath(partial) * 0.5F) * 40.0F);
            AbstractGui.func_238467_a_(matrixStack, width / 2 - 46, height / 2 + 50, width / 2 + 46, height / 2 + 51, 0x55FF9EC2 + (pulse << 24));
        } else if (collapse > 0.65F) {
            // The rest caption shows only after the fall scene has ended, and only once collapse
            // passes 0.65.
            AbstractGui.func_238471_a_(matrixStack, minecraft.field_71466_p, I18n.func_135052_a("stamina.scene.rest"), width / 2, height / 2 + 34, GuiPainter.MUTED);
        }
    }
}
