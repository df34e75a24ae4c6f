// Stand-in for Minecraft's DeathScreen (not the real game class): the vanilla death screen, plain.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class DeathScreen extends Screen {
    public DeathScreen(ITextComponent cause, boolean hardcore) {
        super(new StringTextComponent(hardcore ? "Game over!" : "You died!"));
    }

    @Override
    public void func_230430_a_(MatrixStack matrix, int mouseX, int mouseY, float partialTicks) {
        renderPlain(matrix, mouseX, mouseY, partialTicks);
    }
}
