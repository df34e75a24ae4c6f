// Stand-in for Forge's ItemTossEvent (not the real Forge class): a player tosses an item; cancelable.
package net.minecraftforge.event.entity.item;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class ItemTossEvent extends Event {
    private final PlayerEntity player;
    private final ItemStack stack;

    public ItemTossEvent(PlayerEntity player, ItemStack stack) {
        this.player = player;
        this.stack = stack;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    public PlayerEntity getPlayer() {
        return player;
    }

    public ItemStack getStack() {
        return stack;
    }
}
