// Stand-in for Minecraft's ChestScreen (not the real game class): the vanilla chest container screen, plain.
package net.minecraft.client.gui.screen.inventory;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.StringTextComponent;

public class ChestScreen extends Screen {
    public ChestScreen() {
        super(new StringTextComponent("Chest"));
    }

    @Override
    public void func_230430_a_(MatrixStack matrix, int mouseX, int mouseY, float partialTicks) {
        renderPlain(matrix, mouseX, mouseY, partialTicks);
    }
}
