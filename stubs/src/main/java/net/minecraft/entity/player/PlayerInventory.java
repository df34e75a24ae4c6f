// Stand-in for Minecraft's PlayerInventory (not the real game class): the sticks a player carries.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

public class PlayerInventory {
    public int sticks = 16;

    /** Takes the stack in; this inventory holds sticks only. */
    public boolean func_70441_a(ItemStack stack) {
        if (!stack.item.equals("stick")) return false;
        sticks += stack.count;
        return true;
    }
}
