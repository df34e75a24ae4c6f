// Stand-in for Minecraft's ChatScreen (not the real game class): the vanilla chat input, plain.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.util.text.StringTextComponent;

public class ChatScreen extends Screen {
    public ChatScreen(String defaultText) {
        super(new StringTextComponent("Chat"));
    }

    @Override
    public void func_230430_a_(MatrixStack matrix, int mouseX, int mouseY, float partialTicks) {
        renderPlain(matrix, mouseX, mouseY, partialTicks);
    }
}
