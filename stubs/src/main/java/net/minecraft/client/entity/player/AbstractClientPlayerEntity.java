// Stand-in for Minecraft's AbstractClientPlayerEntity (not the real game class): a player as the client sees it, with its skin type.
package net.minecraft.client.entity.player;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

public class AbstractClientPlayerEntity extends PlayerEntity {
    public AbstractClientPlayerEntity(World world) {
        super(world);
    }

    public String getSkinType() {
        return "default";
    }
}
