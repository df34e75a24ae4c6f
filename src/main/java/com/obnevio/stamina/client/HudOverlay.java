/*
 * Draws two HUD elements after the ALL overlay pass, both read from ClientData: a temperature
 * badge centred horizontally and a stamina bar offset right of centre. Each helper works from a
 * top-left point. It draws a dark backing slightly larger than the body first, then the coloured
 * parts and the text.
 */
package com.obnevio.stamina.client;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class HudOverlay {
    private HudOverlay() {
    }

    @SubscribeEvent
    public static void onRenderHud(RenderGameOverlayEvent.Post event) {
        // Only the ALL element passes this check, so the drawing is not repeated for other element
        // types.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) {
            return;
        }
        Minecraft minecraft = Minecraft.func_71410_x();
        // Nothing is drawn while minecraft.field_71439_g is null or field_74319_N is set.
        if (minecraft.field_71439_g == null || minecraft.field_71474_y.field_74319_N) {
            return;
        }
        MatrixStack matrix = event.getMatrixStack();
        FontRenderer font = minecraft.field_71466_p;
        int screenWidth = minecraft.func_228018_at_().func_198107_o();
        int screenHeight = minecraft.func_228018_at_().func_198087_p();
        int centerX = screenWidth / 2;

        // The temperature badge sits 64 px above the bottom edge. The stamina bar starts 30 px
        // right of centre and 45 px above the bottom, with its icon 13 px to its left.
        drawTemperature(matrix, font, centerX, screenHeight - 64);
        drawStamina(matrix, centerX + 30, screenHeight - 45);
    }

    private static void drawStamina(MatrixStack matrix, int x, int y) {
        int width = 58;
        int height = 5;
        float ratio = ClientData.staminaRatio();
        // Scales over the full 58 px, so a ratio of 0.5 gives 29 px. Below 0.35 the color is RED,
        // below 0.6 it is AMBER, otherwise GREEN.
        int fill = Math.round(width * ratio);
        int color = ratio < 0.35F ? GuiPainter.RED : ratio < 0.6F ? GuiPainter.AMBER : GuiPainter.GREEN;
        drawStaminaIcon(matrix, x - 13, y - 4, color);
        // The backing extends 1 px past the 58 by 5 track on every side. Over the track come the
        // fill and a 1 px INK line along the fill's top row.
        AbstractGui.func_238467_a_(matrix, x - 1, y - 1, x + width + 1, y + height + 1, 0x88000000);
        AbstractGui.func_238467_a_(matrix, x, y, x + width, y + height, 0xCC181020);
        if (fill > 0) {
            AbstractGui.func_238467_a_(matrix, x, y, x + fill, y + height, color);
            AbstractGui.func_238467_a_(matrix, x, y, x + fill, y + 1, GuiPainter.INK);
        }
    }

    private static void drawTemperature(MatrixStack matrix, FontRenderer font, int centerX, int y) {
        // Rounded to whole degrees, so 36.6 shows as 37°. The badge is that text's width plus 20
        // px wide.
        String value = Math.round(ClientData.bodyTemperature) + "\u00b0";
        int width = font.func_78256_a(value) + 20;
        // Centred by subtracting half the width; a 30 px badge with centerX 200 starts at x 185.
        int x = centerX - width / 2;
        // Above 40.5 the color is RED, above 38.5 it is AMBER, otherwise CYAN. The same color tints
        // the top edge and the icon.
        int tempColor = ClientData.bodyTemperature > 40.5F ? GuiPainter.RED : ClientData.bodyTemperature > 38.5F ? GuiPainter.AMBER : GuiPainter.CYAN;
        AbstractGui.func_238467_a_(matrix, x + 1, y + 1, x + width + 1, y + 15, 0x88000000);
        AbstractGui.func_238467_a_(matrix, x, y, x + width, y + 14, 0xD0181020);
        AbstractGui.func_238467_a_(matrix, x, y, x + width, y + 1, tempColor);
        drawThermometerIcon(matrix, x + 5, y + 3, tempColor);
        font.func_238405_a_(matrix, value, x + 16, y + 4, GuiPainter.INK);
    }

    private static void drawStaminaIcon(MatrixStack matrix, int x, int y, int color) {
        AbstractGui.func_238467_a_(matrix, x + 4, y, x + 9, y + 6, color);
        AbstractGui.func_238467_a_(matrix, x + 2, y + 5, x + 8, y + 8, color);
        AbstractGui.func_238467_a_(matrix, x + 6, y + 7, x + 11, y + 13, GuiPainter.INK);
        AbstractGui.func_238467_a_(matrix, x + 4, y + 10, x + 9, y + 14, GuiPainter.INK);
    }

    private static void drawThermometerIcon(MatrixStack matrix, int x, int y, int color) {
        AbstractGui.func_238467_a_(matrix, x + 4, y, x + 7, y + 8, GuiPainter.INK);
        AbstractGui.func_238467_a_(matrix, x + 5, y + 2, x + 6, y + 9, color);
        AbstractGui.func_238467_a_(matrix, x + 2, y + 7, x + 9, y + 12, color);
        AbstractGui.func_238467_a_(matrix, x + 3, y + 8, x + 8, y + 11, GuiPainter.INK);
        AbstractGui.func_238467_a_(matrix, x + 4, y + 9, x + 7, y + 12, color);
    }
}
