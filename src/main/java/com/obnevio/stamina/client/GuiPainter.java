/*
 * Shared drawing helpers for the mod's HUD and screens. Each public method builds one widget
 * (panel, header, gauge bar, stat box, tab, tooltip) from a sequence of AbstractGui.func_238467_a_
 * calls at pixel offsets from a top-left x, y, plus text through the given FontRenderer. The
 * colour constants give all widgets one palette. Later calls are layered over earlier ones, so
 * reordering them changes which parts show on top.
 */
package com.obnevio.stamina.client;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.math.MathHelper;

public final class GuiPainter {
    /**
     * Icon ids for tab and drawTabIcon; any value other than ICON_INVENTORY or ICON_QUESTS draws
     * the upgrades glyph.
     */
    public static final int ICON_INVENTORY = 0;
    public static final int ICON_QUESTS = 1;
    public static final int ICON_UPGRADES = 2;

    /**
     * Colours are 0xAARRGGBB ints. PANEL and PANEL_DARK are the only ones below full alpha.
     */
    public static final int INK = 0xFFFFF2FC;
    public static final int MUTED = 0xFFC8B2D8;
    public static final int PANEL = 0xEA221A2D;
    public static final int PANEL_DARK = 0xF0120E19;
    public static final int LINE = 0xFF7C5A95;
    public static final int CYAN = 0xFFD0BDFF;
    public static final int GREEN = 0xFFBBE8D5;
    public static final int AMBER = 0xFFFFDEBE;
    public static final int RED = 0xFFFF9EC2;

    private GuiPainter() {
    }

    /**
     * The first call is shifted 2 px right and down in translucent black, then comes the body,
     * then one-pixel strips along the top, bottom, left and right edges. A width of 100 at x = 10
     * spans x 10..110, with the shadow at 12..112.
     */
    public static void panel(MatrixStack matrix, int x, int y, int width, int height) {
        AbstractGui.func_238467_a_(matrix, x + 2, y + 2, x + width + 2, y + height + 2, 0x7F000000);
        AbstractGui.func_238467_a_(matrix, x, y, x + width, y + height, PANEL);
        AbstractGui.func_238467_a_(matrix, x, y, x + width, y + 1, 0xFFFFB6DD);
        AbstractGui.func_238467_a_(matrix, x, y + height - 1, x + width, y + height, 0xFF3F2F4F);
        AbstractGui.func_238467_a_(matrix, x, y, x + 1, y + height, 0xFFA786C0);
        AbstractGui.func_238467_a_(matrix, x + width - 1, y, x + width, y + height, 0xFF251B31);
    }

    /**
     * Uses a fixed 20 px strip with a 1 px accent on its last row (y + 19) and the title inset 10
     * px across and 6 px down.
     */
    public static void header(MatrixStack matrix, FontRenderer font, String title, int x, int y, int width) {
        AbstractGui.func_238467_a_(matrix, x, y, x + width, y + 20, 0xFF2C203A);
        AbstractGui.func_238467_a_(matrix, x, y + 19, x + width, y + 20, 0xFFFFB6DD);
        font.func_238405_a_(matrix, title, x + 10, y + 6, INK);
    }

    public static void bar(MatrixStack matrix, FontRenderer font, String label, float ratio, int x, int y, int width, int height, int from, int to, String value) {
        // Clamped first, so over-full or negative ratios never fill past the inner width.
        ratio = MathHelper.func_76131_a(ratio, 0, 1);
        AbstractGui.func_238467_a_(matrix, x, y, x + width, y + height, 0xFF120E19);
        AbstractGui.func_238467_a_(matrix, x + 1, y + 1, x + width - 1, y + height - 1, 0xFF221A2D);
        // The fill spans the inner width (width - 2) and is split into a from half and a to half.
        // For width 100 and ratio 0.5, fill is 49 and mid is 24, so from covers 24 px and to
        // covers the next 25.
        int fill = Math.max(0, Math.round((width - 2) * ratio));
        if (fill > 0) {
            // The floor of 1 lets a one-pixel fill still show the from colour, which leaves the to
            // segment zero-wide.
            int mid = Math.max(1, fill / 2);
            AbstractGui.func_238467_a_(matrix, x + 1, y + 1, x + 1 + mid, y + height - 1, from);
            AbstractGui.func_238467_a_(matrix, x + 1 + mid, y + 1, x + 1 + fill, y + height - 1, to);
        }
        AbstractGui.func_238467_a_(matrix, x, y, x + width, y + 1, 0xFFA786C0);
        AbstractGui.func_238467_a_(matrix, x, y + height - 1, x + width, y + height, 0xFF120E19);
        font.func_238405_a_(matrix, label, x + 6, y + 4, INK);
        // Right-aligns the value 6 px inside the right edge using its measured width.
        int w = font.func_78256_a(value);
        font.func_238405_a_(matrix, value, x + width - w - 6, y + 4, INK);
    }

    public static void miniStat(MatrixStack matrix, FontRenderer font, String title, String value, int x, int y, int width, int accent) {
        AbstractGui.func_238467_a_(matrix, x, y, x + width, y + 24, 0xBF181020);
        AbstractGui.func_238467_a_(matrix, x, y, x + 3, y + 24, accent);
        font.func_238421_b_(matrix, title, x + 8, y + 4, MUTED);
        font.func_238405_a_(matrix, value, x + 8, y + 14, INK);
    }

    public static void tab(MatrixStack matrix, int x, int y, int width, int height, int icon, int accent, boolean selected, boolean hover) {
        // When both flags are true, selected takes precedence over hover.
        int bg = selected ? 0xF03A2B4B : (hover ? 0xE0302340 : 0xD0181020);
        AbstractGui.func_238467_a_(matrix, x, y, x + width, y + height, bg);
        AbstractGui.func_238467_a_(matrix, x, y, x + width, y + 1, selected ? 0xFFFFB6DD : LINE);
        AbstractGui.func_238467_a_(matrix, x, y + height - 1, x + width, y + height, selected ? 0xFFFFB6DD : 0xFF120E19);
        AbstractGui.func_238467_a_(matrix, x, y, x + 1, y + height, selected ? 0xFFFFB6DD : LINE);
        AbstractGui.func_238467_a_(matrix, x + width - 1, y, x + width, y + height, 0xFF120E19);
        // Centres the 16 px icon; a 24 px tab gives an offset of 4.
        drawTabIcon(matrix, x + (width - 16) / 2, y + (height - 16) / 2, icon, accent, selected);
    }

    public static void tooltip(MatrixStack matrix, FontRenderer font, String text, int mouseX, int mouseY) {
        // Sized to the text plus 4 px padding on each side, and anchored 8 px right of and 6 px
        // above the cursor.
        int width = font.func_78256_a(text) + 8;
        int x = mouseX + 8;
        int y = mouseY - 6;
        AbstractGui.func_238467_a_(matrix, x + 2, y + 2, x + width + 2, y + 16, 0x88000000);
        AbstractGui.func_238467_a_(matrix, x, y, x + width, y + 14, 0xF0221A2D);
        AbstractGui.func_238467_a_(matrix, x, y, x + width, y + 1, 0xFFFFB6DD);
        font.func_238405_a_(matrix, text, x + 4, y + 4, INK);
    }

    private static void drawTabIcon(MatrixStack matrix, int x, int y, int icon, int accent, boolean selected) {
        int hi = selected ? 0xFFFFFFFF : 0xFFFFD7EE;
        int dim = 0xFF2A1F38;
        if (icon == ICON_INVENTORY) {
            AbstractGui.func_238467_a_(matrix, x + 1, y + 2, x + 15, y + 14, 0xFF120E19);
            AbstractGui.func_238467_a_(matrix, x + 1, y + 2, x + 15, y + 3, accent);
            // Draws a 2 by 3 grid of 3 px cells stepped 4 px apart, each with a 1 px dim centre.
            for (int row = 0; row < 2; row++) {
                for (int col = 0; col < 3; col++) {
                    int sx = x + 3 + col * 4;
                    int sy = y + 5 + row * 4;
                    AbstractGui.func_238467_a_(matrix, sx, sy, sx + 3, sy + 3, hi);
                    AbstractGui.func_238467_a_(matrix, sx + 1, sy + 1, sx + 2, sy + 2, dim);
                }
            }
        } else if (icon == ICON_QUESTS) {
            AbstractGui.func_238467_a_(matrix, x + 3, y + 1, x + 13, y + 15, hi);
            AbstractGui.func_238467_a_(matrix, x + 1, y + 3, x + 5, y + 13, accent);
            AbstractGui.func_238467_a_(matrix, x + 5, y + 5, x + 12, y + 6, dim);
            AbstractGui.func_238467_a_(matrix, x + 5, y + 8, x + 11, y + 9, dim);
            AbstractGui.func_238467_a_(matrix, x + 7, y + 11, x + 9, y + 13, GREEN);
            AbstractGui.func_238467_a_(matrix, x + 9, y + 10, x + 12, y + 12, GREEN);
        } else {
            AbstractGui.func_238467_a_(matrix, x + 2, y + 12, x + 14, y + 15, accent);
            AbstractGui.func_238467_a_(matrix, x + 7, y + 3, x + 10, y + 13, hi);
            AbstractGui.func_238467_a_(matrix, x + 4, y + 5, x + 13, y + 8, hi);
            AbstractGui.func_238467_a_(matrix, x + 5, y + 2, x + 12, y + 5, accent);
            AbstractGui.func_238467_a_(matrix, x + 1, y + 9, x + 5, y + 11, GREEN);
            AbstractGui.func_238467_a_(matrix, x + 11, y + 9, x + 15, y + 11, GREEN);
        }
    }

    /**
     * Forwards the key and format arguments to I18n.
     */
    public static String tr(String key, Object... args) {
        return I18n.func_135052_a(key, args);
    }
}
