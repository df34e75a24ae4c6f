/*
 * Draws a replacement title menu made of a layered background from drawSoftBackground, a centred
 * title and subtitle, a short rule and three stacked buttons. func_231160_c_ creates the buttons
 * around the centre each time it runs. func_230430_a_ paints the background and text first, so the
 * superclass call draws the buttons over them.
 */
package com.obnevio.stamina.client;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.screen.OptionsScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.screen.WorldSelectionScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.TranslationTextComponent;

/**
 * Replacement title menu with world, options and quit buttons over a flat
 * filled background.
 */
public class SoftTitleScreen extends Screen {
    public SoftTitleScreen() {
        super(new TranslationTextComponent("stamina.menu.title"));
    }

    @Override
    protected void func_231160_c_() {
        int buttonWidth = 156;
        int buttonHeight = 20;
        // The buttons are 156 wide and centred, stacked from 10 pixels below the vertical centre
        // at a 26-pixel pitch, which leaves 6 pixels between buttons 20 high.
        int x = field_230708_k_ / 2 - buttonWidth / 2;
        int y = field_230709_l_ / 2 + 10;
        // The first two buttons pass this screen into the WorldSelectionScreen and OptionsScreen
        // they create; the third calls func_71400_g.
        func_230480_a_(new Button(x, y, buttonWidth, buttonHeight,
            new TranslationTextComponent("stamina.menu.worlds"), button ->
                field_230706_i_.func_147108_a(new WorldSelectionScreen(this))));
        func_230480_a_(new Button(x, y + 26, buttonWidth, buttonHeight,
            new TranslationTextComponent("stamina.menu.options"), button ->
                field_230706_i_.func_147108_a(new OptionsScreen(this, field_230706_i_.field_71474_y))));
        func_230480_a_(new Button(x, y + 52, buttonWidth, buttonHeight,
            new TranslationTextComponent("stamina.menu.quit"), button ->
                field_230706_i_.func_71400_g()));
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        drawSoftBackground(matrixStack, field_230708_k_, field_230709_l_);
        AbstractGui.func_238472_a_(matrixStack, field_230712_o_, new TranslationTextComponent("stamina.menu.title"), field_230708_k_ / 2, field_230709_l_ / 2 - 56, GuiPainter.INK);
        AbstractGui.func_238472_a_(matrixStack, field_230712_o_, new TranslationTextComponent("stamina.menu.subtitle"), field_230708_k_ / 2, field_230709_l_ / 2 - 36, GuiPainter.MUTED);
        // A 1-pixel rule 156 wide, matching the button width, drawn 18 pixels above the centre.
        AbstractGui.func_238467_a_(matrixStack, field_230708_k_ / 2 - 78, field_230709_l_ / 2 - 18, field_230708_k_ / 2 + 78, field_230709_l_ / 2 - 17, GuiPainter.RED);
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_231177_au__() {
        return false;
    }

    @Override
    public boolean func_231178_ax__() {
        return false;
    }

    /**
     * Public and static, so it needs only a size. It draws an opaque base fill, then translucent
     * fills for the upper and lower halves, five fading horizontal lines, and 1-pixel strips along
     * the top and bottom edges.
     */
    public static void drawSoftBackground(MatrixStack matrixStack, int width, int height) {
        AbstractGui.func_238467_a_(matrixStack, 0, 0, width, height, 0xFF120E19);
        AbstractGui.func_238467_a_(matrixStack, 0, 0, width, height / 2, 0x662B1734);
        AbstractGui.func_238467_a_(matrixStack, 0, height / 2, width, height, 0x661B1630);
        int centerX = width / 2;
        int centerY = height / 2;
        for (int i = 0; i < 5; i++) {
            int inset = 28 + i * 24;
            // Subtracting 0x02000000 changes only the top (alpha) byte, from 0x1C at i = 0 down to
            // 0x14 at i = 4, so each wider line is less opaque. At i = 4 the line spans centerX -
            // 124 to centerX + 124 at centerY - 42.
            int color = 0x1CFFB6DD - (i * 0x02000000);
            AbstractGui.func_238467_a_(matrixStack, centerX - inset, centerY - 78 + i * 9,
                centerX + inset, centerY - 77 + i * 9, color);
        }
        AbstractGui.func_238467_a_(matrixStack, 0, 0, width, 1, 0x99FFB6DD);
        AbstractGui.func_238467_a_(matrixStack, 0, height - 1, width, height, 0x663F2F4F);
    }
}
