/*
 * Swaps in renderers that draw the local player with StaminaPlayerModel and a whole-body
 * transform. install puts one instance for each arm width into the renderer manager's map under
 * the "default" and "slim" keys, replacing the entries there. For the local player, func_225623_a_
 * pushes the matrix stack, then applies a scale, three rotations and a translation built from
 * animator weights. It renders through the superclass and pops the stack again. Other players go
 * straight to the superclass.
 */
package com.obnevio.stamina.client.animation;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.PlayerRenderer;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

public class StaminaPlayerRenderer extends PlayerRenderer {
    public StaminaPlayerRenderer(EntityRendererManager renderManager, boolean smallArms) {
        super(renderManager, smallArms);
        // Replaces the model built by the superclass with one of the same arm width so that the
        // pose passes run on every frame.
        this.field_77045_g = new StaminaPlayerModel<>(0.0F, smallArms);
    }

    public static void install() {
        EntityRendererManager manager = Minecraft.func_71410_x().func_175598_ae();
        // The map is read by reflection from field field_178636_l. install needs the manager to
        // already exist.
        Map<String, PlayerRenderer> skinMap = ObfuscationReflectionHelper.getPrivateValue(EntityRendererManager.class, manager, "field_178636_l");
        skinMap.put("default", new StaminaPlayerRenderer(manager, false));
        skinMap.put("slim", new StaminaPlayerRenderer(manager, true));
    }

    @Override
    public void func_225623_a_(AbstractClientPlayerEntity entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        if (entity == Minecraft.func_71410_x().field_71439_g) {
            float collapse = ClientStaminaAnimator.collapse(partialTicks);
            float fall = ClientStaminaAnimator.fallScene(partialTicks);
            float fatigue = ClientStaminaAnimator.fatigue(partialTicks);
            float movement = ClientStaminaAnimator.movement(partialTicks);
            float water = ClientStaminaAnimator.water(partialTicks);
            float action = ClientStaminaAnimator.action(partialTicks);
            float fallEase = AnimationCurve.easeInOut(fall);
            float stride = (float) Math.sin((entity.field_70173_aa + partialTicks) * (0.32F + movement * 0.42F)) * movement;
            float breath = ClientStaminaAnimator.breath(partialTicks);
            matrixStack.func_227860_a_();
            matrixStack.func_227862_a_(0.94F, 1.03F, 0.94F);
            // The pitch sums the weighted states. For example, fatigue 0.5 with movement 1 gives
            // 2.5 + 8 = 10.5, and a full collapse with the fall scene finished adds a further 38 +
            // 30.
            matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(5.0F * fatigue + 8.0F * movement + 11.0F * water + 38.0F * collapse + 30.0F * fallEase));
            matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(stride * 2.0F + action * 2.5F));
            matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(stride * 1.6F + (breath * 2.0F + 15.0F * fallEase) * collapse));
            // The translation lifts and shifts the body with collapse. Example: collapse 1 with
            // fallEase 1 moves it 0.19 up and 0.20 back, before the stride term is added.
            matrixStack.func_227861_a_(0.0D, collapse * 0.14D + fallEase * 0.05D + Math.abs(stride) * 0.012D, -collapse * 0.20D);
            super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
            // This pop matches the push above, so transforms applied outside this renderer stay
            // unchanged for later draws.
            matrixStack.func_227865_b_();
        } else {
            super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
        }
    }
}
