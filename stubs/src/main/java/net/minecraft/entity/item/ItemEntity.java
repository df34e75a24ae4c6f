// Stand-in for Minecraft's ItemEntity (not the real game class): an item stack thrown into the world.
package net.minecraft.entity.item;

import net.minecraft.item.ItemStack;

public class ItemEntity {
    private final ItemStack stack;

    public ItemEntity(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack func_92059_d() {
        return stack;
    }
}
