// Stand-in for Minecraft's Screen (not the real game class): a titled screen with buttons, sized to the window when opened.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.ITextComponent;

public abstract class Screen extends AbstractGui {
    protected final ITextComponent title;
    protected final List<Button> buttons = new ArrayList<>();
    public Minecraft field_230706_i_;
    public int field_230708_k_;
    public int field_230709_l_;
    protected FontRenderer field_230712_o_;

    protected Screen(ITextComponent title) {
        this.title = title;
    }

    public ITextComponent getTitle() {
        return title;
    }

    public List<Button> getButtons() {
        return buttons;
    }

    /** Called by the client when the screen opens: sizes it and lays out its buttons again. */
    public void init(Minecraft minecraft, int width, int height) {
        field_230706_i_ = minecraft;
        field_230712_o_ = minecraft.field_71466_p;
        field_230708_k_ = width;
        field_230709_l_ = height;
        buttons.clear();
        func_231160_c_();
    }

    protected void func_231160_c_() {
    }

    protected <T extends Button> T func_230480_a_(T button) {
        buttons.add(button);
        return button;
    }

    public void func_230430_a_(MatrixStack matrix, int mouseX, int mouseY, float partialTicks) {
        for (Button button : buttons) {
            button.render(matrix, mouseX, mouseY);
        }
    }

    /**
     * Paints one flat translucent fill; the game draws a darkening gradient over a world and a
     * dirt texture outside one.
     */
    public void func_230446_a_(MatrixStack matrix) {
        func_238467_a_(matrix, 0, 0, field_230708_k_, field_230709_l_, 0xC0101010);
    }

    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        for (Button widget : new ArrayList<>(buttons)) {
            if (widget.mouseClicked(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    /**
     * Always returns false; the game passes the scroll to the child widget under the mouse.
     */
    public boolean func_231043_a_(double mouseX, double mouseY, double delta) {
        return false;
    }

    public boolean func_231177_au__() {
        return true;
    }

    public boolean func_231178_ax__() {
        return true;
    }

    /** What a plain vanilla screen shows: its background, its title and its buttons. */
    protected void renderPlain(MatrixStack matrix, int mouseX, int mouseY, float partialTicks) {
        func_230446_a_(matrix);
        func_238472_a_(matrix, field_230712_o_, title, field_230708_k_ / 2, 20, 0xFFFFFFFF);
        for (Button button : buttons) {
            button.render(matrix, mouseX, mouseY);
        }
    }
}
