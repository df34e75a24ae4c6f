/*
 * Draws a centred upgrade panel with stamina and body temperature bars, quest points and
 * experience level set against their costs, and an upgrade button, all read from ClientData on
 * every frame. A row of three tabs sits above the panel: clicking the first opens an
 * InventoryScreen, clicking the second opens a QuestScreen, and clicking the third, which is drawn
 * as selected, opens nothing but still consumes the click. A left click inside the button sends an
 * UpgradeStaminaPacket to the server. The draw method stores the button rectangle in fields that
 * the click method reads, so hit testing uses the last drawn layout.
 */
package com.obnevio.stamina.client;

import com.obnevio.stamina.network.NetworkHandler;
import com.obnevio.stamina.network.UpgradeStaminaPacket;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.Locale;

import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.text.StringTextComponent;

public class UpgradeScreen extends Screen {
    private static final int WIDTH = 284;
    private static final int HEIGHT = 184;
    private static final int TAB_WIDTH = 30;
    private static final int TAB_HEIGHT = 24;
    private static final int TAB_GAP = 4;
    /**
     * These four are written on every draw and read by the click handler. Before the first draw
     * they are all 0, so the button's hit area is empty and no click can reach it.
     */
    private int buttonX;
    private int buttonY;
    private int buttonWidth;
    private int buttonHeight;

    public UpgradeScreen() {
        super(new StringTextComponent("Training"));
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        this.func_230446_a_(matrixStack);
        // Centres the panel: if field_230708_k_ is 480, x = (480 - 284) / 2 = 98.
        int x = (this.field_230708_k_ - WIDTH) / 2;
        int y = (this.field_230709_l_ - HEIGHT) / 2;
        GuiPainter.panel(matrixStack, x, y, WIDTH, HEIGHT);
        GuiPainter.header(matrixStack, this.field_230712_o_, I18n.func_135052_a("stamina.gui.upgrades"), x, y, WIDTH);
        // Index 2 marks the third tab as the selected one.
        drawTabs(matrixStack, mouseX, mouseY, x, y, 2);

        GuiPainter.bar(matrixStack, this.field_230712_o_, I18n.func_135052_a("stamina.gui.stamina"), ClientData.staminaRatio(), x + 12, y + 35, 260, 18, 0xFF1DD8FF, 0xFF57FFA6,
                String.format(Locale.US, "%d / %d", Math.round(ClientData.stamina), Math.round(ClientData.maxStamina)));
        // Above 40.5 degrees the temperature bar's fill turns red instead of amber.
        GuiPainter.bar(matrixStack, this.field_230712_o_, I18n.func_135052_a("stamina.gui.temperature"), ClientData.temperatureRatio(), x + 12, y + 61, 260, 18, 0xFF4DD4FF,
                ClientData.bodyTemperature > 40.5F ? GuiPainter.RED : GuiPainter.AMBER,
                String.format(Locale.US, "%.1f C", ClientData.bodyTemperature));

        // Falls back to level 0 when either field is null, so the XP check below then fails for
        // any positive cost.
        int xpLevel = this.field_230706_i_ != null && this.field_230706_i_.field_71439_g != null ? this.field_230706_i_.field_71439_g.field_71068_ca : 0;
        GuiPainter.miniStat(matrixStack, this.field_230712_o_, I18n.func_135052_a("stamina.gui.quest_points"), ClientData.questPoints + " / " + ClientData.questCost, x + 12, y + 91, 124, GuiPainter.AMBER);
        GuiPainter.miniStat(matrixStack, this.field_230712_o_, I18n.func_135052_a("stamina.gui.vanilla_xp"), xpLevel + " / " + ClientData.xpCost, x + 148, y + 91, 124, GuiPainter.GREEN);

        // The 200-wide button is centred in the 284-wide panel, since (284 - 200) / 2 = 42.
        this.buttonX = x + 42;
        this.buttonY = y + 130;
        this.buttonWidth = 200;
        this.buttonHeight = 28;
        boolean hover = mouseX >= this.buttonX && mouseX < this.buttonX + this.buttonWidth && mouseY >= this.buttonY && mouseY < this.buttonY + this.buttonHeight;
        // canAfford only picks colours; the click handler sends the packet without checking it.
        boolean canAfford = xpLevel >= ClientData.xpCost && ClientData.questPoints >= ClientData.questCost;
        int bg = canAfford ? (hover ? 0xFF1F6B55 : 0xFF15513F) : 0xFF28313A;
        AbstractGui.func_238467_a_(matrixStack, this.buttonX, this.buttonY, this.buttonX + this.buttonWidth, this.buttonY + this.buttonHeight, bg);
        AbstractGui.func_238467_a_(matrixStack, this.buttonX, this.buttonY, this.buttonX + this.buttonWidth, this.buttonY + 1, canAfford ? GuiPainter.GREEN : GuiPainter.LINE);
        String label = I18n.func_135052_a("stamina.gui.upgrade_button") + " +20";
        // Centres the label: for a label 80 wide, the text starts at buttonX + (200 - 80) / 2 =
        // buttonX + 60.
        this.field_230712_o_.func_238405_a_(matrixStack, label, this.buttonX + (this.buttonWidth - this.field_230712_o_.func_78256_a(label)) / 2, this.buttonY + 10, canAfford ? GuiPainter.INK : GuiPainter.MUTED);

        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
    }

    private void drawTabs(MatrixStack matrixStack, int mouseX, int mouseY, int panelX, int panelY, int selected) {
        String[] labels = {I18n.func_135052_a("stamina.gui.inventory"), I18n.func_135052_a("stamina.gui.quests"), I18n.func_135052_a("stamina.gui.upgrades")};
        int[] colors = {GuiPainter.CYAN, GuiPainter.AMBER, GuiPainter.GREEN};
        int[] icons = {GuiPainter.ICON_INVENTORY, GuiPainter.ICON_QUESTS, GuiPainter.ICON_UPGRADES};
        // With three tabs, totalWidth = 3 * 30 + 2 * 4 = 98, so the row starts (284 - 98) / 2 = 93
        // into the panel and the tabs sit at offsets 93, 127 and 161.
        int totalWidth = labels.length * TAB_WIDTH + (labels.length - 1) * TAB_GAP;
        int x = panelX + (WIDTH - totalWidth) / 2;
        // The 24-high tabs start 27 above the panel, which leaves a 3-pixel gap above its top
        // edge.
        int y = panelY - 27;
        int hoveredTab = -1;

        for (int i = 0; i < labels.length; i++) {
            int tabX = x + i * (TAB_WIDTH + TAB_GAP);
            boolean hover = mouseX >= tabX && mouseX < tabX + TAB_WIDTH && mouseY >= y && mouseY < y + TAB_HEIGHT;
            if (hover) {
                hoveredTab = i;
            }
            GuiPainter.tab(matrixStack, tabX, y, TAB_WIDTH, TAB_HEIGHT, icons[i], colors[i], selected == i, hover);
        }

        // The tooltip is drawn after the loop so that no later tab is painted over it.
        if (hoveredTab >= 0) {
            GuiPainter.tooltip(matrixStack, this.field_230712_o_, labels[hoveredTab], mouseX, mouseY);
        }
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        int panelX = (this.field_230708_k_ - WIDTH) / 2;
        int panelY = (this.field_230709_l_ - HEIGHT) / 2;
        int tabY = panelY - 27;
        // Repeats the tab layout from drawTabs with the count fixed at 3. The label array there
        // and these numbers must stay in step, or clicks will miss the drawn tabs.
        int totalWidth = 3 * TAB_WIDTH + 2 * TAB_GAP;
        int startX = panelX + (WIDTH - totalWidth) / 2;

        for (int i = 0; i < 3; i++) {
            int tabX = startX + i * (TAB_WIDTH + TAB_GAP);
            if (mouseX >= tabX && mouseX < tabX + TAB_WIDTH && mouseY >= tabY && mouseY < tabY + TAB_HEIGHT) {
                // A click on the first tab with no player, or on the third tab, opens nothing but
                // still returns true, so the click goes no further.
                if (i == 0 && this.field_230706_i_ != null && this.field_230706_i_.field_71439_g != null) {
                    this.field_230706_i_.func_147108_a(new InventoryScreen(this.field_230706_i_.field_71439_g));
                } else if (i == 1 && this.field_230706_i_ != null) {
                    this.field_230706_i_.func_147108_a(new QuestScreen());
                }
                return true;
            }
        }

        // Only mouse button 0 triggers the upgrade; other buttons fall through to the superclass.
        if (button == 0 && mouseX >= this.buttonX && mouseX < this.buttonX + this.buttonWidth && mouseY >= this.buttonY && mouseY < this.buttonY + this.buttonHeight) {
            NetworkHandler.CHANNEL.sendToServer(new UpgradeStaminaPacket());
            return true;
        }
        return super.func_231044_a_(mouseX, mouseY, button);
    }

    @Override
    public boolean func_231177_au__() {
        return false;
    }
}
