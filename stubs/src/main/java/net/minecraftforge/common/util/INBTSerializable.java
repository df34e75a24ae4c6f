// Stand-in for Forge's INBTSerializable (not the real Forge class): an object that writes itself to and reads itself from an NBT tag.
package net.minecraftforge.common.util;

import net.minecraft.nbt.INBT;

public interface INBTSerializable<T extends INBT> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
