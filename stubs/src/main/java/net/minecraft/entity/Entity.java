// Stand-in for Minecraft's Entity (not the real game class): position, motion, movement flags, fire and attached capabilities.
package net.minecraft.entity;

import java.util.Map;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity implements ICapabilityProvider {
    public World field_70170_p;
    public int field_70173_aa;
    public boolean field_70133_I;
    public double x;
    public double y = World.GROUND_Y;
    public double z;
    public float yaw;
    public float pitch;
    public boolean onGround = true;
    public int fireTicks;
    private Vector3d motion = Vector3d.ZERO;
    private boolean sprinting;
    private boolean sneaking;
    private boolean swimming;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;

    public Entity(World world) {
        this.field_70170_p = world;
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        this.capabilities = event.getCapabilities();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    /** Each serializable capability's tag under its key, as a player's save holds them. */
    public CompoundNBT writeCapabilities() {
        CompoundNBT tag = new CompoundNBT();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> entry : capabilities.entrySet()) {
            if (entry.getValue() instanceof INBTSerializable) {
                tag.put(entry.getKey().toString(), ((INBTSerializable<?>) entry.getValue()).serializeNBT());
            }
        }
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void readCapabilities(CompoundNBT tag) {
        for (Map.Entry<ResourceLocation, ICapabilityProvider> entry : capabilities.entrySet()) {
            INBT saved = tag.get(entry.getKey().toString());
            if (saved != null && entry.getValue() instanceof INBTSerializable) {
                ((INBTSerializable<INBT>) entry.getValue()).deserializeNBT(saved);
            }
        }
    }

    public Vector3d func_213322_ci() { return motion; }
    public void func_213293_j(double x, double y, double z) { motion = new Vector3d(x, y, z); }

    public Vector3d func_70040_Z() {
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        return new Vector3d(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    /**
     * Any entity counts as in water when the world's water flag is set, whatever its position; the
     * game tracks this for each entity.
     */
    public boolean func_70090_H() { return field_70170_p.water; }
    public boolean func_233570_aj_() { return onGround; }
    public boolean func_70051_ag() { return sprinting; }
    public void func_70031_b(boolean value) { sprinting = value; }
    public boolean func_225608_bj_() { return sneaking; }
    public void func_226284_e_(boolean value) { sneaking = value; }
    public boolean func_203007_ba() { return swimming; }
    public void func_204711_a(boolean value) { swimming = value; }
    public double func_226277_ct_() { return x; }
    public double func_226281_cx_() { return z; }

    public BlockPos func_233580_cy_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * Fire protection does not shorten the burn time in this stub, unlike the game, where it does
     * for living entities.
     */
    public void func_70015_d(int seconds) {
        fireTicks = Math.max(fireTicks, seconds * 20);
    }
}
