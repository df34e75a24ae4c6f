// Stand-in for Minecraft's MainMenuScreen (not the real game class): the vanilla title screen, plain.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.util.text.StringTextComponent;

public class MainMenuScreen extends Screen {
    public MainMenuScreen() {
        super(new StringTextComponent("Minecraft"));
    }

    @Override
    public void func_230430_a_(MatrixStack matrix, int mouseX, int mouseY, float partialTicks) {
        renderPlain(matrix, mouseX, mouseY, partialTicks);
    }
}
