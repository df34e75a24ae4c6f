// Stand-in for Forge's AttackEntityEvent (not the real Forge class): a player attacks an entity; cancelable.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;

public class AttackEntityEvent extends PlayerEvent {
    private final Entity target;

    public AttackEntityEvent(PlayerEntity player, Entity target) {
        super(player);
        this.target = target;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    public Entity getTarget() {
        return target;
    }
}
