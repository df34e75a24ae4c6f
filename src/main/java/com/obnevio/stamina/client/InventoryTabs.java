/*
 * Draws a row of three tabs above the panel of an InventoryScreen and turns left clicks on them
 * into screen changes. onDraw runs after the screen has drawn and hands the cursor to drawTabs
 * with tab 0 marked selected. onMouse runs before the screen handles a click, and hoveredTab
 * repeats the same geometry to find which tab was hit. Clicks on the second or third tab pass a
 * new QuestScreen or UpgradeScreen to func_147108_a and cancel the event, while clicks on the
 * first tab or outside the row go on to the screen.
 */
package com.obnevio.stamina.client;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class InventoryTabs {
    private static final int TAB_WIDTH = 30;
    private static final int TAB_HEIGHT = 24;
    private static final int TAB_GAP = 4;

    private InventoryTabs() {
    }

    @SubscribeEvent
    public static void onDraw(GuiScreenEvent.DrawScreenEvent.Post event) {
        if (!(event.getGui() instanceof InventoryScreen)) {
            return;
        }
        drawTabs(event.getMatrixStack(), event.getGui(), event.getMouseX(), event.getMouseY(), 0);
    }

    @SubscribeEvent
    public static void onMouse(GuiScreenEvent.MouseClickedEvent.Pre event) {
        if (!(event.getGui() instanceof InventoryScreen) || event.getButton() != 0) {
            return;
        }
        int tab = hoveredTab(event.getGui(), event.getMouseX(), event.getMouseY());
        Minecraft minecraft = Minecraft.func_71410_x();
        if (tab == 1) {
            minecraft.func_147108_a(new QuestScreen());
            event.setCanceled(true);
        } else if (tab == 2) {
            minecraft.func_147108_a(new UpgradeScreen());
            event.setCanceled(true);
        }
    }

    static void drawTabs(MatrixStack matrixStack, Screen screen, double mouseX, double mouseY, int selected) {
        // The row is 3 * 30 + 2 * 4 = 98 wide, so with field_230708_k_ = 400, startX is 151 and
        // the tabs span x 151-180, 185-214 and 219-248, leaving 4-pixel gaps that hit no tab.
        int totalWidth = 3 * TAB_WIDTH + 2 * TAB_GAP;
        int startX = (screen.field_230708_k_ - totalWidth) / 2;
        // The tabs sit 27 pixels above the top of a 166-high panel centred on field_230709_l_; for
        // 300 that is (300 - 166) / 2 - 27 = 40.
        int y = (screen.field_230709_l_ - 166) / 2 - TAB_HEIGHT - 3;
        String[] labels = {
            GuiPainter.tr("stamina.gui.inventory"),
            GuiPainter.tr("stamina.gui.quests"),
            GuiPainter.tr("stamina.gui.upgrades")
        };
        int[] colors = {GuiPainter.CYAN, GuiPainter.AMBER, GuiPainter.GREEN};
        int[] icons = {GuiPainter.ICON_INVENTORY, GuiPainter.ICON_QUESTS, GuiPainter.ICON_UPGRADES};
        int hoveredTab = -1;
        for (int i = 0; i < 3; i++) {
            int x = startX + i * (TAB_WIDTH + TAB_GAP);
            boolean hovered = mouseX >= x && mouseX < x + TAB_WIDTH && mouseY >= y && mouseY < y + TAB_HEIGHT;
            if (hovered) {
                hoveredTab = i;
            }
            GuiPainter.tab(matrixStack, x, y, TAB_WIDTH, TAB_HEIGHT, icons[i],
                colors[i], selected == i, hovered);
        }
        // The tooltip is drawn after the loop so it lies over every tab; with the cursor in a gap
        // or outside the row, nothing is drawn.
        if (hoveredTab >= 0) {
            GuiPainter.tooltip(matrixStack, Minecraft.func_71410_x().field_71466_p,
                labels[hoveredTab], (int) mouseX, (int) mouseY);
        }
    }

    private static int hoveredTab(Screen screen, double mouseX, double mouseY) {
        // This must match the layout in drawTabs, or a click would land on a different tab from
        // the one drawn under the cursor. It returns the first tab whose half-open box holds the
        // point, or -1.
        int totalWidth = 3 * TAB_WIDTH + 2 * TAB_GAP;
        int startX = (screen.field_230708_k_ - totalWidth) / 2;
        int y = (screen.field_230709_l_ - 166) / 2 - TAB_HEIGHT - 3;
        for (int i = 0; i < 3; i++) {
            int x = startX + i * (TAB_WIDTH + TAB_GAP);
            if (mouseX >= x && mouseX < x + TAB_WIDTH && mouseY >= y && mouseY < y + TAB_HEIGHT) {
                return i;
            }
        }
        return -1;
    }
}
