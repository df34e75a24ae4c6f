// Stand-in for Minecraft's FontRenderer (not the real game class): 6-pixel cells, each non-space character painted as a 5 x 7 block, and every string noted in the frame's text list.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

public class FontRenderer {
    public static final int CELL = 6;

    public int func_78256_a(String text) {
        return text.length() * CELL;
    }

    public int func_238405_a_(MatrixStack matrix, String text, float x, float y, int color) {
        paint(matrix, text, (int) x + 1, (int) y + 1, (color & 0xFCFCFC) >> 2 | (color & 0xFF000000), false);
        return paint(matrix, text, (int) x, (int) y, color, true);
    }

    public int func_238421_b_(MatrixStack matrix, String text, float x, float y, int color) {
        return paint(matrix, text, (int) x, (int) y, color, true);
    }

    private int paint(MatrixStack matrix, String text, int x, int y, int color, boolean note) {
        if (AbstractGui.canvas == null) return x + func_78256_a(text);
        // A colour with no alpha is drawn opaque, as the game does.
        int argb = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                AbstractGui.func_238467_a_(matrix, x + i * CELL, y, x + i * CELL + 5, y + 7, argb);
            }
        }
        if (note) AbstractGui.paintedText.add(text);
        return x + func_78256_a(text);
    }
}
