// Stand-in for Minecraft's FontRenderer (not the real game class): 6-pixel cells, each character painted from a 3 x 5 pixel font (a 3 x 5 block for a character it lacks), and every string noted in the frame's text list.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

public class FontRenderer {
    public static final int CELL = 6;
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.,:/+-%\u00b0()!?'\"";
    /** One glyph per character of CHARS: five rows, top first, each an octal digit whose three bits are the pixels left to right. */
    private static final String[] GLYPHS = ("25755 65656 34443 65556 74647 74644 34553 55755 72227 11152 55655 44447 57755 65555 25552 65644 "
            + "25563 65655 34216 72222 55557 55552 55775 55255 55222 71247 75557 26227 61247 61216 55711 74616 34757 71222 75757 75716 "
            + "00002 00024 02020 11244 02720 00700 51245 25200 24442 21112 22202 61202 22000 55000").split(" ");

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
            char c = Character.toUpperCase(text.charAt(i));
            if (Character.isWhitespace(c)) continue;
            int index = CHARS.indexOf(c);
            for (int row = 0; row < 5; row++) {
                int bits = index < 0 ? 7 : GLYPHS[index].charAt(row) - '0';
                for (int col = 0; col < 3; col++) {
                    if ((bits >> (2 - col) & 1) != 0) {
                        int px = x + i * CELL + 1 + col;
                        AbstractGui.func_238467_a_(matrix, px, y + 1 + row, px + 1, y + 2 + row, argb);
                    }
                }
            }
        }
        if (note) AbstractGui.paintedText.add(text);
        return x + func_78256_a(text);
    }
}
