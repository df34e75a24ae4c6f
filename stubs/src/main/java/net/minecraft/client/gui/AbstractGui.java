// Stand-in for Minecraft's AbstractGui (not the real game class): fills and centred text, painted alpha-blended into the frame's image.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.text.ITextComponent;

public abstract class AbstractGui {
    /** The frame being painted, or null between frames (nothing is painted then). */
    public static BufferedImage canvas;
    /** Every string painted into the current frame, in order. */
    public static final List<String> paintedText = new ArrayList<>();

    public static void func_238467_a_(MatrixStack matrix, int x1, int y1, int x2, int y2, int color) {
        if (canvas == null) return;
        int left = Math.max(0, Math.min(x1, x2));
        int right = Math.min(canvas.getWidth(), Math.max(x1, x2));
        int top = Math.max(0, Math.min(y1, y2));
        int bottom = Math.min(canvas.getHeight(), Math.max(y1, y2));
        float alpha = (color >>> 24) / 255.0F;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int under = canvas.getRGB(x, y);
                int r = blend(under >> 16, color >> 16, alpha);
                int g = blend(under >> 8, color >> 8, alpha);
                int b = blend(under, color, alpha);
                canvas.setRGB(x, y, 0xFF000000 | r << 16 | g << 8 | b);
            }
        }
    }

    private static int blend(int under, int over, float alpha) {
        return Math.round((under & 0xFF) * (1.0F - alpha) + (over & 0xFF) * alpha);
    }

    public static void func_238471_a_(MatrixStack matrix, FontRenderer font, String text, int x, int y, int color) {
        font.func_238405_a_(matrix, text, x - font.func_78256_a(text) / 2, y, color);
    }

    public static void func_238472_a_(MatrixStack matrix, FontRenderer font, ITextComponent text, int x, int y, int color) {
        func_238471_a_(matrix, font, text.getString(), x, y, color);
    }
}
