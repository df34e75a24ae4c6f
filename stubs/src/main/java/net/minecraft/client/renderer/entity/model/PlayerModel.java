// Stand-in for Minecraft's PlayerModel (not the real game class): the biped parts and a plain walking, crouching base pose.
package net.minecraft.client.renderer.entity.model;

import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.math.MathHelper;

public class PlayerModel<T extends LivingEntity> {
    public final ModelRenderer field_78116_c = new ModelRenderer();
    public final ModelRenderer field_178720_f = new ModelRenderer();
    public final ModelRenderer field_78115_e = new ModelRenderer();
    public final ModelRenderer field_178730_v = new ModelRenderer();
    public final ModelRenderer field_178723_h = new ModelRenderer();
    public final ModelRenderer field_178724_i = new ModelRenderer();
    public final ModelRenderer field_178732_b = new ModelRenderer();
    public final ModelRenderer field_178734_a = new ModelRenderer();
    public final ModelRenderer field_178721_j = new ModelRenderer();
    public final ModelRenderer field_178722_k = new ModelRenderer();
    public final ModelRenderer field_178731_d = new ModelRenderer();
    public final ModelRenderer field_178733_c = new ModelRenderer();
    public final boolean smallArms;
    public boolean field_228270_o_;

    /**
     * modelSize is ignored in this stub; the game's model uses it to enlarge the part boxes.
     */
    public PlayerModel(float modelSize, boolean smallArms) {
        this.smallArms = smallArms;
    }

    /** Sets every angle from scratch: head look, arm and leg swing, idle arm sway, crouch. */
    public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only walking, idle arm sway and crouching are posed in this stub; the game's method also
        // applies arm poses, attack swings, riding and swimming.
        float swing = MathHelper.func_76134_b(limbSwing * 0.6662F) * limbSwingAmount;
        set(field_78116_c, headPitch * 0.017453292F, netHeadYaw * 0.017453292F, 0.0F, 0.0F);
        set(field_78115_e, 0.0F, 0.0F, 0.0F, 0.0F);
        set(field_178723_h, -swing, 0.0F, MathHelper.func_76134_b(ageInTicks * 0.09F) * 0.05F + 0.05F, 2.0F);
        set(field_178724_i, swing, 0.0F, -(MathHelper.func_76134_b(ageInTicks * 0.09F) * 0.05F + 0.05F), 2.0F);
        set(field_178721_j, swing * 1.4F, 0.0F, 0.0F, 12.0F);
        set(field_178722_k, -swing * 1.4F, 0.0F, 0.0F, 12.0F);
        if (field_228270_o_) {
            field_78115_e.field_78795_f = 0.5F;
            field_78115_e.field_78797_d = 3.2F;
            field_78116_c.field_78797_d = 4.2F;
            field_178723_h.field_78795_f += 0.4F;
            field_178724_i.field_78795_f += 0.4F;
            field_178721_j.field_78797_d = 12.2F;
            field_178722_k.field_78797_d = 12.2F;
        }
        field_178720_f.func_217177_a(field_78116_c);
        field_178730_v.func_217177_a(field_78115_e);
        field_178732_b.func_217177_a(field_178723_h);
        field_178734_a.func_217177_a(field_178724_i);
        field_178731_d.func_217177_a(field_178721_j);
        field_178733_c.func_217177_a(field_178722_k);
    }

    private static void set(ModelRenderer part, float x, float y, float z, float pivotY) {
        part.field_78795_f = x;
        part.field_78796_g = y;
        part.field_78808_h = z;
        part.field_78797_d = pivotY;
    }

    public String describePose() {
        return "head=" + field_78116_c + " body=" + field_78115_e + " rightArm=" + field_178723_h + " leftArm=" + field_178724_i
                + " rightLeg=" + field_178721_j + " leftLeg=" + field_178722_k + " jacket=" + field_178730_v + " crouching=" + field_228270_o_;
    }
}
