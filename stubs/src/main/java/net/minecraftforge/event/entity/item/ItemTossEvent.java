// Stand-in for Forge's ItemTossEvent (not the real Forge class): a player tosses an item, which has already left the inventory; cancelable.
package net.minecraftforge.event.entity.item;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraftforge.eventbus.api.Event;

public class ItemTossEvent extends Event {
    private final PlayerEntity player;
    private final ItemEntity entityItem;

    public ItemTossEvent(ItemEntity entityItem, PlayerEntity player) {
        this.entityItem = entityItem;
        this.player = player;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    public PlayerEntity getPlayer() {
        return player;
    }

    public ItemEntity getEntityItem() {
        return entityItem;
    }
}
