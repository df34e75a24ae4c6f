// Stand-in for Minecraft's ItemRenderer (not the real game class): prints each item it is given to draw, with its matrix.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemRenderer {
    public void func_229109_a_(LivingEntity entity, ItemStack stack, ItemCameraTransforms.TransformType transform, boolean leftHand,
            MatrixStack matrix, IRenderTypeBuffer buffer, World world, int light, int overlay) {
        Minecraft.func_71410_x().print("[3d] item " + stack + " " + transform + " matrix " + matrix.describe());
    }
}
