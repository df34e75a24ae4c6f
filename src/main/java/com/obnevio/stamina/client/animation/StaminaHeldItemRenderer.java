/*
 * Places and draws a held item in first person, posed by a set of float weights such as sprint,
 * fatigue, intake and guarding. Each weight adds a fixed amount to a base offset, three rotation
 * angles and a uniform scale. These are applied to the matrix stack in that order before the item
 * model is drawn. The stack is changed in place and is not pushed or popped here.
 */
package com.obnevio.stamina.client.animation;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.vector.Vector3f;

/**
 * Static-only holder with a private constructor, so it is never instantiated.
 */
public final class StaminaHeldItemRenderer {
    private StaminaHeldItemRenderer() {
    }

    public static void render(ClientPlayerEntity player, ItemStack stack, boolean leftHand, MatrixStack matrixStack,
            IRenderTypeBuffer buffers, int light, float sprint, float fatigue, float action, float collapse,
            float fallScene, float water, float airborne, float verticalMotion, float heat, float dash,
            float eating, float drinking, float guarding, float drawing, float breaking, float useProgress) {
        // The side sign mirrors the sideways offset and the last two rotations, so a left-hand
        // item is posed as the reverse of a right-hand one.
        float side = leftHand ? -1.0F : 1.0F;
        // Vertical motion is split into rising and falling parts so each can push the pose in its
        // own direction. Both are multiplied by airborne, so with airborne at 0 they have no
        // effect.
        float risingPose = Math.max(0.0F, verticalMotion);
        float fallingPose = Math.max(0.0F, -verticalMotion);
        float consuming = Math.max(eating, drinking);
        // Intake grows with use progress from 35% to the full consuming weight. For example,
        // eating 1 at progress 0.5 gives 1 × (0.35 + 0.325) = 0.675.
        float intake = consuming * (0.35F + 0.65F * useProgress);
        float tx = side * (0.50F + action * 0.014F + sprint * 0.020F + dash * 0.044F
            - water * 0.020F - intake * 0.135F - guarding * 0.120F + drawing * 0.070F + breaking * 0.035F);
        float ty = -0.40F + fatigue * 0.020F + collapse * 0.070F + fallScene * 0.032F
            + water * 0.040F - sprint * 0.018F - risingPose * airborne * 0.018F
            + fallingPose * airborne * 0.012F + intake * 0.220F + guarding * 0.035F
            + drawing * 0.020F - breaking * 0.035F;
        float tz = -0.74F - sprint * 0.045F - dash * 0.090F - fatigue * 0.025F
            - collapse * 0.035F + intake * 0.235F + guarding * 0.170F - drawing * 0.115F - breaking * 0.075F;
        matrixStack.func_227861_a_(tx, ty, tz);
        matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-7.0F + heat * 2.0F
            + fatigue * 3.5F + sprint * 5.2F + dash * 7.0F + water * 11.0F + collapse * 9.0F + fallScene * 5.0F
            - risingPose * airborne * 3.0F + fallingPose * airborne * 4.0F
            - intake * 34.0F + guarding * 15.0F + drawing * 18.0F - breaking * 20.0F));
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(side * (-19.0F
            + action * 1.8F + sprint * 3.0F + dash * 6.0F - water * 4.0F + intake * 30.0F
            + guarding * 38.0F - drawing * 24.0F + breaking * 8.0F)));
        matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(side * (5.0F
            + action * 1.6F + collapse * 3.0F + dash * 3.0F + intake * 10.0F
            - guarding * 12.0F + drawing * 7.0F + breaking * 18.0F)));
        // The base scale of 0.86 shifts slightly with each weight. For example, guarding at 1
        // alone gives 0.92.
        float scale = 0.86F + sprint * 0.012F + dash * 0.020F - collapse * 0.030F
            + guarding * 0.060F - intake * 0.045F + drawing * 0.025F;
        matrixStack.func_227862_a_(scale, scale, scale);
        ItemCameraTransforms.TransformType transform = leftHand
            ? ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND
            : ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND;
        // The transform is chosen by hand, so the model's own first-person transform for that hand
        // is applied on top of the pose built above.
        Minecraft.func_71410_x().func_175599_af().func_229109_a_(player, stack, transform, leftHand,
            matrixStack, buffers, player.field_70170_p, light, OverlayTexture.field_229196_a_);
    }
}
