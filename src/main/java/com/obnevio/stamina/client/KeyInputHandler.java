/*
 * Keeps the player out of menus and shortcuts while client stamina is exhausted, locks movement
 * bindings at low stamina, and swaps two vanilla screens for this package's own. onKeyInput opens
 * QuestScreen or UpgradeScreen from their key bindings, onGuiOpen filters screen changes, and
 * onClientTick rewrites bindings on each END tick from ClientData.staminaRatio(). onKeyInput and
 * onGuiOpen share the isExhaustedClient test. exhaustedMessageCooldown is set in
 * showExhaustedMessage and counted down in onClientTick, which limits the exhausted message to one
 * per 40 ticks.
 */
package com.obnevio.stamina.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.ChatScreen;
import net.minecraft.client.gui.screen.DeathScreen;
import net.minecraft.client.gui.screen.IngameMenuScreen;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Client input handler for stamina menu shortcuts and exhaustion movement lock. */
public final class KeyInputHandler {
    /**
     * Sprinting is cleared on each tick while the ratio is strictly below this value. A ratio of
     * 0.2 therefore blocks sprint but leaves the other bindings free.
     */
    private static final float NO_SPRINT_RATIO = 0.35f;
    /**
     * At or below this ratio, or while ClientData.collapsed is set, the player counts as exhausted
     * and menus and shortcuts are refused. The movement lock in onClientTick checks only the
     * ratio, not collapsed.
     */
    private static final float EXHAUSTED_RATIO = 0.08f;
    /**
     * Ticks left before another exhausted message may show; showExhaustedMessage sets it to 40 and
     * each END client tick takes one off.
     */
    private static int exhaustedMessageCooldown;
    /** Set while this handler holds sneak down, so recovery lets it go again. */
    private static boolean sneakHeld;

    private KeyInputHandler() {
    }

    @SubscribeEvent
    public static void onKeyInput(InputEvent.KeyInputEvent event) {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71439_g == null || minecraft.field_71462_r != null) {
            return;
        }
        // While exhausted, the shortcut keys only produce the message. The || stops after
        // questsKey if that reports true, so upgradesKey is not queried in that case.
        if (isExhaustedClient()) {
            if ((ClientSetup.questsKey != null && ClientSetup.questsKey.func_151468_f())
                || (ClientSetup.upgradesKey != null && ClientSetup.upgradesKey.func_151468_f())) {
                showExhaustedMessage();
            }
            return;
        }
        if (ClientSetup.questsKey != null && ClientSetup.questsKey.func_151468_f()) {
            minecraft.func_147108_a(new QuestScreen());
        }
        // The two keys are checked independently, so if both report true in one event, the
        // UpgradeScreen call comes last.
        if (ClientSetup.upgradesKey != null && ClientSetup.upgradesKey.func_151468_f()) {
            minecraft.func_147108_a(new UpgradeScreen());
        }
    }

    @SubscribeEvent
    public static void onGuiOpen(GuiOpenEvent event) {
        // Death and title screens are replaced before the exhaustion check, so they are swapped
        // even while exhausted.
        if (event.getGui() instanceof DeathScreen) {
            event.setGui(new HardcoreDeathScreen());
            return;
        }
        if (event.getGui() instanceof MainMenuScreen) {
            event.setGui(new SoftTitleScreen());
            return;
        }
        if (!isExhaustedClient()) {
            return;
        }
        Screen screen = event.getGui();
        // While exhausted, only a null screen, chat, the hardcore death screen and the in-game
        // menu get through. Every other screen, including QuestScreen and UpgradeScreen, is
        // cancelled.
        if (screen == null
            || screen instanceof ChatScreen
            || screen instanceof HardcoreDeathScreen
            || screen instanceof IngameMenuScreen) {
            return;
        }
        event.setCanceled(true);
        showExhaustedMessage();
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // This countdown comes before the early return below, so the cooldown also runs out while
        // field_71462_r is set.
        if (exhaustedMessageCooldown > 0) {
            exhaustedMessageCooldown--;
        }
        Minecraft minecraft = Minecraft.func_71410_x();
        // While field_71462_r is set the whole lock is skipped, so a sneak forced by the lock is
        // not released until that field is null again.
        if (minecraft.field_71439_g == null || minecraft.field_71462_r != null) {
            return;
        }

        float ratio = ClientData.staminaRatio();
        if (ratio < NO_SPRINT_RATIO) {
            minecraft.field_71474_y.field_151444_V.func_225593_a_(false);
            minecraft.field_71439_g.func_70031_b(false);
        }
        // These keys are rewritten on every END tick while the ratio stays low, so held keys
        // cannot outlast the lock. One binding is forced true and the rest false; that one, sneak,
        // is let go once the ratio rises again.
        if (ratio <= EXHAUSTED_RATIO) {
            minecraft.field_71474_y.field_74351_w.func_225593_a_(false);
            minecraft.field_71474_y.field_74368_y.func_225593_a_(false);
            minecraft.field_71474_y.field_74370_x.func_225593_a_(false);
            minecraft.field_71474_y.field_74366_z.func_225593_a_(false);
            minecraft.field_71474_y.field_74314_A.func_225593_a_(false);
            minecraft.field_71474_y.field_228046_af_.func_225593_a_(true);
            minecraft.field_71474_y.field_74312_F.func_225593_a_(false);
            minecraft.field_71474_y.field_74313_G.func_225593_a_(false);
            minecraft.field_71474_y.field_74322_I.func_225593_a_(false);
            minecraft.field_71474_y.field_74316_C.func_225593_a_(false);
            minecraft.field_71474_y.field_151445_Q.func_225593_a_(false);
            minecraft.field_71474_y.field_186718_X.func_225593_a_(false);
            sneakHeld = true;
        } else if (sneakHeld) {
            minecraft.field_71474_y.field_228046_af_.func_225593_a_(false);
            sneakHeld = false;
        }
    }

    private static boolean isExhaustedClient() {
        return ClientData.collapsed || ClientData.staminaRatio() <= EXHAUSTED_RATIO;
    }

    private static void showExhaustedMessage() {
        Minecraft minecraft = Minecraft.func_71410_x();
        // No message is shown without field_71439_g or during the cooldown, so repeated refused
        // keys or screens within one 40-tick window give a single message.
        if (minecraft.field_71439_g == null || exhaustedMessageCooldown > 0) {
            return;
        }
        minecraft.field_71439_g.func_146105_b(new TranslationTextComponent("stamina.message.exhausted"), true);
        exhaustedMessageCooldown = 40;
    }
}
