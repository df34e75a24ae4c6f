// Stand-in for Minecraft's LivingEntity (not the real game class): health, main arm, swinging and item use.
package net.minecraft.entity;

import net.minecraft.util.HandSide;
import net.minecraft.world.World;

public class LivingEntity extends Entity {
    public float health = 20.0F;
    public boolean field_82175_bq;
    public int swingTicks;
    public boolean handActive;

    public LivingEntity(World world) {
        super(world);
    }

    public HandSide func_184591_cq() {
        return HandSide.RIGHT;
    }

    public boolean func_184587_cr() {
        return handActive;
    }

    public void swing() {
        field_82175_bq = true;
        swingTicks = 6;
    }
}
