/*
 * Shows the quests unlocked so far as a five-row scrolling list inside a 284 by 204 panel, with a
 * line of stats and the same three-tab row used on the inventory. Each frame, func_230430_a_
 * recounts completed quests from ClientData.completed and rebuilds the unlocked list from
 * QuestRegistry. It then clamps scrollOffset to that list and draws one row per visible quest
 * through drawQuest. func_231043_a_ moves scrollOffset one row per event, and func_231044_a_ maps
 * clicks on the tab row to other screens using the same geometry as drawTabs. Nothing here changes
 * quest state.
 */
package com.obnevio.stamina.client;

import com.obnevio.stamina.common.QuestDefinition;
import com.obnevio.stamina.common.QuestRegistry;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.screen.inventory.InventoryScreen;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.StringTextComponent;

/** Read-only client view of quest progress. */
public class QuestScreen extends Screen {
    private static final int WIDTH = 284;
    private static final int HEIGHT = 204;
    private static final int TAB_WIDTH = 30;
    private static final int TAB_HEIGHT = 24;
    private static final int TAB_GAP = 4;
    private static final int ROW_HEIGHT = 25;
    private static final int VISIBLE_ROWS = 5;
    /**
     * Index into the unlocked list of the first visible row; the clamps in rendering and scrolling
     * keep it between 0 and size - 5.
     */
    private int scrollOffset;

    public QuestScreen() {
        super(new StringTextComponent("Quests"));
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        func_230446_a_(matrixStack);
        int x = (field_230708_k_ - WIDTH) / 2;
        int y = (field_230709_l_ - HEIGHT) / 2;
        GuiPainter.panel(matrixStack, x, y, WIDTH, HEIGHT);
        GuiPainter.header(matrixStack, field_230712_o_, I18n.func_135052_a("stamina.gui.quests"), x, y, WIDTH);
        drawTabs(matrixStack, mouseX, mouseY, x, y, 1);

        int completedCount = completedCount();
        List<QuestDefinition> visibleQuests = visibleQuests(completedCount);
        // The offset is clamped every frame because the unlocked list can change size between
        // frames. With 8 unlocked quests it stays within 0 to 3, and with 5 or fewer it is forced
        // to 0.
        scrollOffset = MathHelper.func_76125_a(scrollOffset, 0, Math.max(0, visibleQuests.size() - VISIBLE_ROWS));

        GuiPainter.miniStat(matrixStack, field_230712_o_, I18n.func_135052_a("stamina.gui.quest_points"), String.valueOf(ClientData.questPoints), x + 12, y + 34, 84, GuiPainter.AMBER);
        // The middle figure counts unlocked quests, completed ones included, against every
        // registered quest.
        GuiPainter.miniStat(matrixStack, field_230712_o_, I18n.func_135052_a("stamina.gui.open_quests"), visibleQuests.size() + "/" + QuestRegistry.all().size(), x + 102, y + 34, 80, GuiPainter.CYAN);
        GuiPainter.miniStat(matrixStack, field_230712_o_, I18n.func_135052_a("stamina.gui.max_stamina"), String.format(Locale.US, "%d", Math.round(ClientData.maxStamina)), x + 188, y + 34, 84, GuiPainter.GREEN);

        int rowY = y + 68;
        // Draws up to five rows starting at scrollOffset. With 8 quests and offset 3 it draws
        // indices 3 to 7; with an empty list, rows is 0 and nothing is drawn.
        int rows = Math.min(VISIBLE_ROWS, visibleQuests.size() - scrollOffset);
        for (int i = 0; i < rows; i++) {
            QuestDefinition quest = visibleQuests.get(scrollOffset + i);
            drawQuest(matrixStack, quest, x + 12, rowY, WIDTH - 24);
            rowY += ROW_HEIGHT;
        }
        // The scroll bar appears only when more than five quests are unlocked.
        if (visibleQuests.size() > VISIBLE_ROWS) {
            drawScrollBar(matrixStack, x + WIDTH - 8, y + 68, 118, visibleQuests.size());
        }
        super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
    }

    private void drawQuest(MatrixStack matrixStack, QuestDefinition quest, int x, int y, int width) {
        int id = quest.getId();
        // An id past the end of either synced array counts as not done with zero progress, so the
        // row still draws.
        boolean done = id < ClientData.completed.length && ClientData.completed[id];
        int progress = id < ClientData.progress.length ? ClientData.progress[id] : 0;
        // Fill fraction: progress 3 of target 4 gives 0.75, and progress above the target is held
        // at 1 so the bar never overruns.
        float ratio = MathHelper.func_76131_a((float) progress / quest.getTarget(), 0.0f, 1.0f);
        boolean hard = quest.getDifficulty() == QuestDefinition.Difficulty.HARD;
        // Completion takes precedence, so a finished HARD quest is drawn green, not red.
        int accent = done ? GuiPainter.GREEN : hard ? GuiPainter.RED : GuiPainter.CYAN;
        AbstractGui.func_238467_a_(matrixStack, x, y, x + width, y + 22, done ? 0xCC103823 : 0xB80B141F);
        AbstractGui.func_238467_a_(matrixStack, x, y, x + 3, y + 22, accent);
        field_230712_o_.func_238421_b_(matrixStack, I18n.func_135052_a(quest.getNameKey()), x + 8, y + 3, done ? GuiPainter.GREEN : GuiPainter.INK);
        String reward = "+" + quest.getQuestPointReward() + " QP  +" + quest.getXpLevelReward() + " XP";
        // Right-aligned: the text starts func_78256_a(reward) plus 6 pixels left of the row's
        // right edge.
        field_230712_o_.func_238421_b_(matrixStack, reward, x + width - field_230712_o_.func_78256_a(reward) - 6, y + 3, GuiPainter.AMBER);
        int barX = x + 8;
        int barY = y + 14;
        int barWidth = width - 16;
        AbstractGui.func_238467_a_(matrixStack, barX, barY, barX + barWidth, barY + 5, 0xFF071019);
        // With the row width of 260 passed in from rendering, barWidth is 244, and a ratio of 0.75
        // fills 183 pixels.
        AbstractGui.func_238467_a_(matrixStack, barX, barY, barX + Math.round(barWidth * ratio), barY + 5, accent);
    }

    private void drawScrollBar(MatrixStack matrixStack, int x, int y, int height, int visibleCount) {
        AbstractGui.func_238467_a_(matrixStack, x, y, x + 3, y + height, 0x99120E19);
        // The knob's length is the visible share of the track but never less than 18. For example,
        // 8 quests give round(118 * 5 / 8) = 74, while 40 quests give 15, which is raised to 18.
        int knobHeight = Math.max(18, Math.round(height * (VISIBLE_ROWS / (float) visibleCount)));
        // Held at 1 or more so the division below is never by zero. knobY moves from y at offset 0
        // to y + travel at the last offset; for example, 8 quests at offset 3 give a travel of 44
        // and place the knob at y + 44.
        int maxOffset = Math.max(1, visibleCount - VISIBLE_ROWS);
        int travel = height - knobHeight;
        int knobY = y + Math.round(travel * (scrollOffset / (float) maxOffset));
        AbstractGui.func_238467_a_(matrixStack, x, knobY, x + 3, knobY + knobHeight, 0xFFFFB6DD);
    }

    /**
     * Keeps registry order and includes completed quests; completedCount decides which quests are
     * unlocked.
     */
    private static List<QuestDefinition> visibleQuests(int completedCount) {
        List<QuestDefinition> quests = new ArrayList<>();
        for (QuestDefinition quest : QuestRegistry.all()) {
            if (quest.isUnlocked(completedCount)) {
                quests.add(quest);
            }
        }
        return quests;
    }

    /**
     * Counts the true entries across the whole array, whatever their ids.
     */
    private static int completedCount() {
        int count = 0;
        for (boolean done : ClientData.completed) {
            if (done) {
                count++;
            }
        }
        return count;
    }

    /**
     * Same tab row as InventoryTabs.drawTabs, but placed against this panel: x is panelX + (284 -
     * 98) / 2 = panelX + 93, and y is 27 pixels above panelY. Because this panel is taller than
     * the 166-high inventory panel, the row sits higher on screen.
     */
    private void drawTabs(MatrixStack matrixStack, int mouseX, int mouseY, int panelX, int panelY, int selected) {
        String[] labels = {
            I18n.func_135052_a("stamina.gui.inventory"),
            I18n.func_135052_a("stamina.gui.quests"),
            I18n.func_135052_a("stamina.gui.upgrades")
        };
        int[] colors = {GuiPainter.CYAN, GuiPainter.AMBER, GuiPainter.GREEN};
        int[] icons = {GuiPainter.ICON_INVENTORY, GuiPainter.ICON_QUESTS, GuiPainter.ICON_UPGRADES};
        int totalWidth = 3 * TAB_WIDTH + 2 * TAB_GAP;
        int x = panelX + (WIDTH - totalWidth) / 2;
        int y = panelY - TAB_HEIGHT - 3;
        int hoveredTab = -1;
        for (int i = 0; i < 3; i++) {
            int tabX = x + i * (TAB_WIDTH + TAB_GAP);
            boolean hover = mouseX >= tabX && mouseX < tabX + TAB_WIDTH && mouseY >= y && mouseY < y + TAB_HEIGHT;
            if (hover) {
                hoveredTab = i;
            }
            GuiPainter.tab(matrixStack, tabX, y, TAB_WIDTH, TAB_HEIGHT, icons[i],
                colors[i], selected == i, hover);
        }
        if (hoveredTab >= 0) {
            GuiPainter.tooltip(matrixStack, field_230712_o_, labels[hoveredTab], mouseX, mouseY);
        }
    }

    @Override
    public boolean func_231177_au__() {
        return false;
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // Recomputes the tab boxes exactly as drawTabs places them, so the two must change
        // together.
        int panelX = (field_230708_k_ - WIDTH) / 2;
        int panelY = (field_230709_l_ - HEIGHT) / 2;
        int tabY = panelY - TAB_HEIGHT - 3;
        int totalWidth = 3 * TAB_WIDTH + 2 * TAB_GAP;
        int startX = panelX + (WIDTH - totalWidth) / 2;
        for (int i = 0; i < 3; i++) {
            int tabX = startX + i * (TAB_WIDTH + TAB_GAP);
            // Any mouse button counts here, and a hit is consumed even when nothing opens. Tab 1
            // is this screen, and tab 0 needs both field_230706_i_ and its field_71439_g to be
            // non-null.
            if (mouseX >= tabX && mouseX < tabX + TAB_WIDTH && mouseY >= tabY && mouseY < tabY + TAB_HEIGHT) {
                if (i == 0 && field_230706_i_ != null && field_230706_i_.field_71439_g != null) {
                    field_230706_i_.func_147108_a(new InventoryScreen(field_230706_i_.field_71439_g));
                } else if (i == 2 && field_230706_i_ != null) {
                    field_230706_i_.func_147108_a(new UpgradeScreen());
                }
                return true;
            }
        }
        return super.func_231044_a_(mouseX, mouseY, button);
    }

    @Override
    public boolean func_231043_a_(double mouseX, double mouseY, double delta) {
        int completed = completedCount();
        // The list is rebuilt here as well, so scrolling uses the same bound as the next render.
        int maxOffset = Math.max(0, visibleQuests(completed).size() - VISIBLE_ROWS);
        if (maxOffset > 0) {
            // Only the sign of delta is used, giving one row per event, and a positive delta
            // lowers the offset toward the top. When the list fits on screen, the event goes to
            // the superclass.
            scrollOffset = MathHelper.func_76125_a(scrollOffset - (int) Math.signum(delta), 0, maxOffset);
            return true;
        }
        return super.func_231043_a_(mouseX, mouseY, delta);
    }
}
