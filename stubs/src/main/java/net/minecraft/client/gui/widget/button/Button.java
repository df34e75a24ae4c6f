// Stand-in for Minecraft's Button (not the real game class): a labelled rectangle that runs its action when clicked.
package net.minecraft.client.gui.widget.button;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.util.text.ITextComponent;

public class Button extends AbstractGui {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    private final ITextComponent message;
    private final IPressable onPress;

    public Button(int x, int y, int width, int height, ITextComponent message, IPressable onPress) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public ITextComponent getMessage() {
        return message;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void render(MatrixStack matrix, int mouseX, int mouseY) {
        func_238467_a_(matrix, x, y, x + width, y + height, isMouseOver(mouseX, mouseY) ? 0xFF8080A0 : 0xFF606060);
        func_238467_a_(matrix, x, y + height - 1, x + width, y + height, 0xFF202020);
        func_238472_a_(matrix, Minecraft.func_71410_x().field_71466_p, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    /** Returns whether the click landed on this button, pressing it if so. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Presses on any left click inside the rectangle; the game's widget also requires it to be
        // active and visible and plays a click sound first.
        if (button != 0 || !isMouseOver(mouseX, mouseY)) return false;
        onPress.onPress(this);
        return true;
    }

    public interface IPressable {
        void onPress(Button button);
    }
}
