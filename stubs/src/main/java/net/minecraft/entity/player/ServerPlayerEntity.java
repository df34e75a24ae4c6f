// Stand-in for Minecraft's ServerPlayerEntity (not the real game class): the player on the server side; closing its container closes the client's screen.
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.inventory.ChestScreen;
import net.minecraft.world.World;

public class ServerPlayerEntity extends PlayerEntity {
    public ServerPlayerEntity(World world) {
        super(world);
    }

    @Override
    public void func_71053_j() {
        super.func_71053_j();
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71462_r instanceof ChestScreen) {
            minecraft.func_147108_a(null);
        }
    }
}
