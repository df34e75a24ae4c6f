// Stand-in for Minecraft's WorldSelectionScreen (not the real game class): the vanilla world list, plain.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.util.text.StringTextComponent;

public class WorldSelectionScreen extends Screen {
    public WorldSelectionScreen(Screen parent) {
        super(new StringTextComponent("Select World"));
    }

    @Override
    public void func_230430_a_(MatrixStack matrix, int mouseX, int mouseY, float partialTicks) {
        renderPlain(matrix, mouseX, mouseY, partialTicks);
    }
}
