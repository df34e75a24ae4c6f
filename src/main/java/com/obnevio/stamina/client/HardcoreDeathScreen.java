/*
 * Screen with a message panel and one button that starts a new world named "Hardcore Try N".
 * updateNextWorld picks the lowest N from 1 to 9999 that isNameFree accepts and stores the display
 * name and the folder id together. It runs when the screen initialises, so the button label and
 * text show that name. It runs again when the button is clicked. Both boolean overrides return
 * false.
 */
package com.obnevio.stamina.client;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.screen.DirtMessageScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.datafix.codec.DatapackCodec;
import net.minecraft.util.registry.DynamicRegistries;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.GameRules;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.gen.settings.DimensionGeneratorSettings;
import net.minecraft.world.storage.WorldSummary;

public class HardcoreDeathScreen extends Screen {
    /**
     * Placeholders until updateNextWorld runs; the name and id always change together.
     */
    private String nextWorldName = "Hardcore Try 1";
    private String nextWorldId = "hardcore_try_1";

    public HardcoreDeathScreen() {
        super(new TranslationTextComponent("stamina.death.title"));
    }

    @Override
    protected void func_231160_c_() {
        updateNextWorld();
        this.func_230480_a_(new Button(this.field_230708_k_ / 2 - 92, this.field_230709_l_ / 2 + 32, 184, 20, new TranslationTextComponent("stamina.death.restart", nextWorldName), b -> createNewHardcoreWorld()));
    }

    @Override
    public void func_230430_a_(MatrixStack matrix, int mouseX, int mouseY, float partialTicks) {
        this.func_230446_a_(matrix);
        SoftTitleScreen.drawSoftBackground(matrix, this.field_230708_k_, this.field_230709_l_);
        int w = 276;
        int h = 112;
        // The panel top is mid-height minus 68, so on a 240 px tall screen the panel runs from y
        // 52 to 164. The three text lines sit at 72, 93 and 110, and the button starts at 152.
        int x = (this.field_230708_k_ - w) / 2;
        int y = this.field_230709_l_ / 2 - 68;
        GuiPainter.panel(matrix, x, y, w, h);
        AbstractGui.func_238472_a_(matrix, this.field_230712_o_, new TranslationTextComponent("stamina.death.title"), this.field_230708_k_ / 2, this.field_230709_l_ / 2 - 48, GuiPainter.RED);
        AbstractGui.func_238472_a_(matrix, this.field_230712_o_, new TranslationTextComponent("stamina.death.subtitle"), this.field_230708_k_ / 2, this.field_230709_l_ / 2 - 27, GuiPainter.INK);
        AbstractGui.func_238472_a_(matrix, this.field_230712_o_, new TranslationTextComponent("stamina.death.next_world", nextWorldName), this.field_230708_k_ / 2, this.field_230709_l_ / 2 - 10, GuiPainter.AMBER);
        super.func_230430_a_(matrix, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_231178_ax__() {
        return false;
    }

    @Override
    public boolean func_231177_au__() {
        return false;
    }

    private void createNewHardcoreWorld() {
        Minecraft mc = Minecraft.func_71410_x();
        // Recomputed here instead of reusing the value from initialisation, so the settings, the
        // message screen and the id all use a name checked at click time.
        updateNextWorld();
        DynamicRegistries.Impl registries = DynamicRegistries.func_239770_b_();
        WorldSettings settings = new WorldSettings(
                nextWorldName,
                GameType.SURVIVAL,
                true,
                Difficulty.HARD,
                false,
                new GameRules(),
                DatapackCodec.field_234880_a_
        );
        DimensionGeneratorSettings generatorSettings = DimensionGeneratorSettings.func_242752_a(registries);
        DirtMessageScreen screen = new DirtMessageScreen(new TranslationTextComponent("stamina.death.creating", nextWorldName));
        mc.func_213231_b(screen);
        mc.func_238192_a_(nextWorldId, settings, registries, generatorSettings);
    }

    private void updateNextWorld() {
        Minecraft mc = Minecraft.func_71410_x();
        // Linear scan: if Try 1 and Try 2 are taken, i = 3 is the first free value and becomes
        // "Hardcore Try 3".
        for (int i = 1; i < 10000; i++) {
            String candidateName = "Hardcore Try " + i;
            String candidateId = "hardcore_try_" + i;
            if (isNameFree(mc, candidateName, candidateId)) {
                this.nextWorldName = candidateName;
                this.nextWorldId = candidateId;
                return;
            }
        }
        // If all 9999 candidates are taken, the current time in milliseconds becomes the suffix
        // instead.
        long fallback = System.currentTimeMillis();
        this.nextWorldName = "Hardcore Try " + fallback;
        this.nextWorldId = "hardcore_try_" + fallback;
    }

    private boolean isNameFree(Minecraft mc, String candidateName, String candidateId) {
        // Any one of three checks rejects a candidate: the save format's own check on the id, an
        // existing folder with that id, or a case-insensitive match of the name or id against the
        // listed worlds.
        if (!mc.func_71359_d().func_207742_d(candidateId)) {
            return false;
        }
        if (Files.exists(mc.func_71359_d().func_215781_c().resolve(candidateId))) {
            return false;
        }
        try {
            List<WorldSummary> worlds = mc.func_71359_d().func_75799_b();
            for (WorldSummary world : worlds) {
                if (candidateName.equalsIgnoreCase(world.func_75788_b()) || candidateId.equalsIgnoreCase(world.func_75786_a())) {
                    return false;
                }
            }
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }
}
