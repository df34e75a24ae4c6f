// Stand-in for Minecraft's InventoryScreen (not the real game class): the vanilla inventory, plain (166 high, centred).
package net.minecraft.client.gui.screen.inventory;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.StringTextComponent;

public class InventoryScreen extends Screen {
    public InventoryScreen(PlayerEntity player) {
        super(new StringTextComponent("Inventory"));
    }

    @Override
    public void func_230430_a_(MatrixStack matrix, int mouseX, int mouseY, float partialTicks) {
        renderPlain(matrix, mouseX, mouseY, partialTicks);
    }
}
