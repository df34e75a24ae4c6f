// Stand-in for Minecraft's LivingRenderer (not the real game class): poses its model for the entity and prints what it would draw.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.vector.Vector3d;

public abstract class LivingRenderer<T extends LivingEntity, M extends PlayerModel<T>> {
    protected final EntityRendererManager renderManager;
    protected M field_77045_g;

    protected LivingRenderer(EntityRendererManager renderManager, M model) {
        this.renderManager = renderManager;
        this.field_77045_g = model;
    }

    public M getEntityModel() {
        return field_77045_g;
    }

    /**
     * Takes limb swing from horizontal speed, fixes head yaw at 0 and prints; the game uses stored
     * limb-swing values and the head's turn, and draws the model.
     */
    public void func_225623_a_(T entity, float entityYaw, float partialTicks, MatrixStack matrix, IRenderTypeBuffer buffer, int packedLight) {
        Vector3d motion = entity.func_213322_ci();
        float speed = (float) Math.sqrt(motion.field_72450_a * motion.field_72450_a + motion.field_72449_c * motion.field_72449_c);
        float ageInTicks = entity.field_70173_aa + partialTicks;
        field_77045_g.field_228270_o_ = entity.func_225608_bj_();
        field_77045_g.func_225597_a_(entity, ageInTicks * speed * 4.0F, Math.min(1.0F, speed * 4.0F), ageInTicks, 0.0F, entity.pitch);
        Minecraft.func_71410_x().print("[3d] player drawn by " + getClass().getSimpleName() + " with " + field_77045_g.getClass().getSimpleName() + " matrix " + matrix.describe());
        Minecraft.func_71410_x().print("[3d] pose " + field_77045_g.describePose());
    }
}
