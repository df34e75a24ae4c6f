// Stand-in for Minecraft's ClientPlayerEntity (not the real game class): the local player.
package net.minecraft.client.entity.player;

import net.minecraft.world.World;

public class ClientPlayerEntity extends AbstractClientPlayerEntity {
    public ClientPlayerEntity(World world) {
        super(world);
    }
}
