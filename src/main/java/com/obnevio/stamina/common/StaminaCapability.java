/*
 * Registers StaminaData as a Forge capability and supplies the per-player provider that stores and
 * saves it. Both the storage and the provider hand saving and loading to StaminaData's own NBT
 * methods. get looks the data up on a player through the injected STAMINA handle.
 */
package com.obnevio.stamina.common;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public final class StaminaCapability {
    public static final ResourceLocation ID = new ResourceLocation("stamina", "stamina_data");

    @CapabilityInject(StaminaData.class)
    public static Capability<StaminaData> STAMINA = null;

    private StaminaCapability() {}

    public static void register() {
        CapabilityManager.INSTANCE.register(StaminaData.class, new Capability.IStorage<StaminaData>() {
            @Nullable
            @Override
            public INBT writeNBT(Capability<StaminaData> capability, StaminaData instance, Direction side) {
                return instance.serializeNBT();
            }

            @Override
            public void readNBT(Capability<StaminaData> capability, StaminaData instance, Direction side, INBT nbt) {
                // A tag of any other type is ignored, so the instance stays as it was.
                if (nbt instanceof CompoundNBT) instance.deserializeNBT((CompoundNBT) nbt);
            }
        }, StaminaData::new);
    }

    public static LazyOptional<StaminaData> get(PlayerEntity player) {
        return player.getCapability(STAMINA);
    }

    public static class Provider implements ICapabilitySerializable<CompoundNBT> {
        /**
         * Each provider owns one StaminaData and one LazyOptional wrapping it, so every lookup on
         * the same player returns the same instance.
         */
        private final StaminaData data = new StaminaData();
        private final LazyOptional<StaminaData> optional = LazyOptional.of(() -> data);

        @Nonnull
        @Override
        public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
            // Any capability other than STAMINA gets an empty optional.
            return cap == STAMINA ? optional.cast() : LazyOptional.empty();
        }

        @Override
        public CompoundNBT serializeNBT() {
            return data.serializeNBT();
        }

        @Override
        public void deserializeNBT(CompoundNBT nbt) {
            data.deserializeNBT(nbt);
        }
    }
}
