/*
 * Layers stamina-driven pose offsets over the vanilla player model's angles, and only for the
 * local player. func_225597_a_ lets the superclass set the standard angles first. It then samples
 * ClientStaminaAnimator weights at the current partial tick and runs the pose passes in a fixed
 * order. Each pass adds to, or in applyFatiguePose multiplies, the part fields left by the passes
 * before it, so the order decides the result. syncWearLayers runs last so the paired parts follow
 * the final values.
 */
package com.obnevio.stamina.client.animation;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.util.HandSide;
import net.minecraft.util.math.MathHelper;

public class StaminaPlayerModel<T extends AbstractClientPlayerEntity> extends PlayerModel<T> {
    public StaminaPlayerModel(float modelSize, boolean smallArms) {
        super(modelSize, smallArms);
    }

    @Override
    public void func_225597_a_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.func_225597_a_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // Only the local player has animator state, so every other player keeps the vanilla pose
        // computed by the super call.
        if (entity != Minecraft.func_71410_x().field_71439_g) {
            return;
        }

        // The partial tick is not a parameter of this override, so it is read from Minecraft so
        // that the weights match the frame being drawn.
        float partialTicks = Minecraft.func_71410_x().func_184121_ak();
        float collapse = ClientStaminaAnimator.collapse(partialTicks);
        float fatigue = ClientStaminaAnimator.fatigue(partialTicks);
        float movement = ClientStaminaAnimator.movement(partialTicks);
        float action = ClientStaminaAnimator.action(partialTicks);
        float airborne = ClientStaminaAnimator.airborne(partialTicks);
        float water = ClientStaminaAnimator.water(partialTicks);
        float sneak = ClientStaminaAnimator.sneak(partialTicks);
        float heat = ClientStaminaAnimator.heat(partialTicks);
        float vertical = ClientStaminaAnimator.verticalMotion(partialTicks);
        float breath = ClientStaminaAnimator.breath(partialTicks);

        // applyFatiguePose must come after applyIdlePose because it scales the leg angles those
        // earlier steps produced.
        applyIdlePose(movement, action, airborne, water, collapse, fatigue, heat, breath, ageInTicks);
        applyFatiguePose(fatigue, breath);
        applySneakPose(sneak, fatigue, breath);
        applyMovementPose(entity, movement, fatigue, ageInTicks);
        applyAirPose(airborne, vertical, fatigue);
        applyWaterPose(water, movement, fatigue, ageInTicks);
        applyActionPose(entity, action, ageInTicks);
        applyCollapsePose(collapse, breath);
        syncWearLayers();
    }

    private void applyIdlePose(float movement, float action, float airborne, float water, float collapse, float fatigue, float heat, float breath, float ageInTicks) {
        // quiet fades idle motion out as other activity rises, with action weighted at half. For
        // example, movement 0.4 and action 0.2 give a sum of 0.5, so quiet is 0.5. Any sum of 1 or
        // more clamps to give quiet 0, and the pass is skipped.
        float quiet = 1.0F - MathHelper.func_76131_a(movement + action * 0.5F + airborne + water + collapse, 0.0F, 1.0F);
        if (quiet <= 0.01F) {
            return;
        }
        float sway = MathHelper.func_76126_a(ageInTicks * 0.075F) * quiet;
        float armSway = MathHelper.func_76134_b(ageInTicks * 0.065F) * quiet;
        float heatSoftness = heat * 0.04F;
        field_78115_e.field_78795_f += (0.025F + heatSoftness) * quiet + breath * 0.018F * quiet;
        field_78115_e.field_78796_g += sway * 0.018F;
        field_78116_c.field_78795_f -= breath * 0.01F * quiet;
        field_78116_c.field_78808_h += sway * 0.014F;
        // The fatigue term is not scaled by quiet, so a tired but moving player still gets this
        // arm offset.
        field_178723_h.field_78795_f += 0.045F * quiet + armSway * 0.018F + fatigue * 0.045F;
        field_178724_i.field_78795_f += 0.045F * quiet - armSway * 0.018F + fatigue * 0.045F;
        field_178723_h.field_78808_h += 0.045F * quiet + sway * 0.02F;
        // The whole bracket is subtracted, so this side mirrors the other one: the constant is
        // negated while sway keeps its sign.
        field_178724_i.field_78808_h -= 0.045F * quiet - sway * 0.02F;
        field_178721_j.field_78808_h += sway * 0.01F;
        field_178722_k.field_78808_h += sway * 0.01F;
    }

    private void applyFatiguePose(float fatigue, float breath) {
        if (fatigue <= 0.01F) {
            return;
        }
        field_78115_e.field_78795_f += 0.18F * fatigue + breath * 0.025F * fatigue;
        field_78116_c.field_78795_f -= 0.10F * fatigue;
        field_178723_h.field_78795_f += 0.22F * fatigue;
        field_178724_i.field_78795_f += 0.22F * fatigue;
        field_178723_h.field_78808_h += 0.06F * fatigue;
        field_178724_i.field_78808_h -= 0.06F * fatigue;
        // This multiplies rather than adds, damping whatever leg swing the earlier steps produced.
        // At fatigue 1 the angle is kept at 0.78 of its value.
        field_178721_j.field_78795_f *= 1.0F - fatigue * 0.22F;
        field_178722_k.field_78795_f *= 1.0F - fatigue * 0.22F;
    }

    private void applySneakPose(float sneak, float fatigue, float breath) {
        if (sneak <= 0.01F) {
            return;
        }
        field_78115_e.field_78795_f += (0.20F + fatigue * 0.12F) * sneak;
        field_78116_c.field_78795_f -= 0.10F * sneak;
        field_178723_h.field_78795_f += (0.16F + breath * 0.018F) * sneak;
        field_178724_i.field_78795_f += (0.16F - breath * 0.018F) * sneak;
        field_178721_j.field_78795_f -= 0.08F * sneak;
        field_178722_k.field_78795_f -= 0.08F * sneak;
        field_78115_e.field_78797_d += 0.7F * sneak;
        field_78116_c.field_78797_d += 0.35F * sneak;
    }

    private void applyMovementPose(T entity, float movement, float fatigue, float ageInTicks) {
        // collapse is sampled again here. Above 0.45 the walking cycle is suppressed so it does
        // not fight the collapse curl applied later.
        if (movement <= 0.01F || ClientStaminaAnimator.collapse(Minecraft.func_71410_x().func_184121_ak()) > 0.45F) {
            return;
        }
        // Sprinting raises the cycle frequency from 0.48 to 0.80 per tick and enlarges the arm and
        // leg swing.
        float sprint = entity.func_70051_ag() ? 1.0F : 0.0F;
        float cadence = MathHelper.func_76126_a(ageInTicks * (0.48F + sprint * 0.32F));
        float counterCadence = MathHelper.func_76134_b(ageInTicks * (0.48F + sprint * 0.32F));
        // Example: with movement 1 and sprinting at fatigue 0, lean is 0.34. At fatigue 1 it drops
        // to 0.34 × 0.65 ≈ 0.221.
        float lean = movement * (0.10F + sprint * 0.24F) * (1.0F - fatigue * 0.35F);
        float grace = 1.0F - sprint * 0.28F;
        field_78115_e.field_78795_f += lean;
        field_78116_c.field_78795_f -= lean * 0.35F;
        field_78115_e.field_78796_g += cadence * 0.035F * movement * grace;
        field_178723_h.field_78795_f += cadence * (0.16F + sprint * 0.22F) * movement;
        field_178724_i.field_78795_f -= cadence * (0.16F + sprint * 0.22F) * movement;
        field_178723_h.field_78808_h += (0.07F + counterCadence * 0.035F) * movement * grace;
        field_178724_i.field_78808_h -= (0.07F - counterCadence * 0.035F) * movement * grace;
        field_178721_j.field_78795_f -= cadence * (0.11F + sprint * 0.14F) * movement;
        field_178722_k.field_78795_f += cadence * (0.11F + sprint * 0.14F) * movement;
        field_178721_j.field_78808_h += counterCadence * 0.018F * movement * grace;
        field_178722_k.field_78808_h += counterCadence * 0.018F * movement * grace;
        // Only the positive half of the cosine adds to this offset, so the bob goes one way only.
        field_78115_e.field_78797_d += Math.max(0.0F, counterCadence) * 0.12F * movement;
    }

    private void applyAirPose(float airborne, float vertical, float fatigue) {
        if (airborne <= 0.01F) {
            return;
        }
        // vertical is split so that at most one of lift and fall is nonzero. Rising and falling
        // therefore use separate coefficients.
        float lift = Math.max(0.0F, vertical);
        float fall = Math.max(0.0F, -vertical);
        field_78115_e.field_78795_f += (0.10F * lift + 0.26F * fall + fatigue * 0.08F) * airborne;
        field_78116_c.field_78795_f -= (0.05F * lift + 0.12F * fall) * airborne;
        field_178723_h.field_78795_f -= 0.34F * lift * airborne;
        field_178724_i.field_78795_f -= 0.30F * lift * airborne;
        field_178723_h.field_78808_h += (0.18F + fall * 0.14F) * airborne;
        field_178724_i.field_78808_h -= (0.18F + fall * 0.14F) * airborne;
        // Example: at airborne 1 and vertical −1, fall is 1, so this leg gets −0.26 while the
        // other gets −0.18.
        field_178721_j.field_78795_f += (0.22F * lift - 0.26F * fall) * airborne;
        field_178722_k.field_78795_f -= (0.18F * lift + 0.18F * fall) * airborne;
    }

    private void applyWaterPose(float water, float movement, float fatigue, float ageInTicks) {
        if (water <= 0.01F) {
            return;
        }
        // The stroke amplitude grows with movement: 0.40 at movement 0 and 0.85 at movement 1.
        // sweep shares the same frequency, a quarter period out of phase.
        float stroke = MathHelper.func_76126_a(ageInTicks * 0.42F) * (0.40F + movement * 0.45F);
        float sweep = MathHelper.func_76134_b(ageInTicks * 0.42F) * (0.30F + movement * 0.35F);
        field_78115_e.field_78795_f += (0.42F - fatigue * 0.08F) * water;
        field_78116_c.field_78795_f -= 0.18F * water;
        field_178723_h.field_78795_f -= (0.72F + stroke) * water;
        field_178724_i.field_78795_f -= (0.72F - stroke) * water;
        field_178723_h.field_78808_h += (0.28F + sweep * 0.22F) * water;
        field_178724_i.field_78808_h -= (0.28F - sweep * 0.22F) * water;
        field_178721_j.field_78795_f += stroke * 0.22F * water;
        field_178722_k.field_78795_f -= stroke * 0.22F * water;
        field_178721_j.field_78808_h += sweep * 0.08F * water;
        field_178722_k.field_78808_h -= sweep * 0.08F * water;
    }

    private void applyActionPose(T entity, float action, float ageInTicks) {
        if (action <= 0.01F) {
            return;
        }
        float pulse = MathHelper.func_76126_a(ageInTicks * 0.65F) * 0.12F * action;
        float wrist = MathHelper.func_76134_b(ageInTicks * 0.90F) * 0.05F * action;
        // The main hand gets the large raise and the twist, while the off arm only lifts slightly.
        // The mirrored side flips the sign of each twist.
        HandSide mainHand = entity.func_184591_cq();
        if (mainHand == HandSide.RIGHT) {
            field_178723_h.field_78795_f -= 0.45F * action + pulse;
            field_178723_h.field_78796_g -= 0.18F * action;
            field_178723_h.field_78808_h += wrist;
            field_178724_i.field_78795_f -= 0.12F * action;
        } else {
            field_178724_i.field_78795_f -= 0.45F * action + pulse;
            field_178724_i.field_78796_g += 0.18F * action;
            field_178724_i.field_78808_h -= wrist;
            field_178723_h.field_78795_f -= 0.12F * action;
        }
        // Body yaw turns toward the main hand side, with the sign flipped for a left main hand.
        field_78115_e.field_78796_g += (mainHand == HandSide.RIGHT ? -0.08F : 0.08F) * action;
    }

    private void applyCollapsePose(float collapse, float breath) {
        if (collapse <= 0.01F) {
            return;
        }
        float fall = ClientStaminaAnimator.fallScene(Minecraft.func_71410_x().func_184121_ak());
        // The fall scene deepens the curl beyond collapse alone. Example: collapse 0.8 with fall 1
        // gives 1.25, which clamps to 1.
        float curl = MathHelper.func_76131_a(collapse + fall * 0.45F, 0.0F, 1.0F);
        field_228270_o_ = true;
        field_78115_e.field_78795_f += 0.82F * curl + breath * 0.035F;
        field_78116_c.field_78795_f -= 0.42F * curl;
        field_78116_c.field_78808_h += breath * 0.025F * curl;
        field_178723_h.field_78795_f += 1.12F * curl;
        field_178724_i.field_78795_f += 1.05F * curl;
        field_178723_h.field_78808_h += 0.36F * curl;
        field_178724_i.field_78808_h -= 0.36F * curl;
        field_178721_j.field_78795_f -= 0.72F * curl;
        field_178722_k.field_78795_f -= 0.58F * curl;
        field_178721_j.field_78808_h += 0.18F * curl;
        field_178722_k.field_78808_h -= 0.18F * curl;
        field_78115_e.field_78797_d += 2.2F * curl;
        field_78116_c.field_78797_d += 1.0F * curl;
    }

    /**
     * Called after all passes, so each paired part receives the final values rather than
     * intermediate ones.
     */
    private void syncWearLayers() {
        field_178720_f.func_217177_a(field_78116_c);
        field_178734_a.func_217177_a(field_178724_i);
        field_178732_b.func_217177_a(field_178723_h);
        field_178733_c.func_217177_a(field_178722_k);
        field_178731_d.func_217177_a(field_178721_j);
        field_178730_v.func_217177_a(field_78115_e);
    }
}
