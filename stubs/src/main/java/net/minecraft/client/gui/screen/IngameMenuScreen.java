// Stand-in for Minecraft's IngameMenuScreen (not the real game class): the vanilla pause menu, plain.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.util.text.StringTextComponent;

public class IngameMenuScreen extends Screen {
    public IngameMenuScreen(boolean showMenu) {
        super(new StringTextComponent("Game Menu"));
    }

    @Override
    public void func_230430_a_(MatrixStack matrix, int mouseX, int mouseY, float partialTicks) {
        renderPlain(matrix, mouseX, mouseY, partialTicks);
    }
}
