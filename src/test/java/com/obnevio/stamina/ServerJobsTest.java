/*
 * Integration tests for the server rules, run through the shared GameHarness: each test joins a
 * new world, edits the server player's StaminaData through data() and checks the server data, the
 * client player and the static ClientData mirror. cost measures what a command sequence spends,
 * exhaust puts the player into a collapse the client does not lock keys for, and calmClient resets
 * ClientData after each test so its values do not carry into the next one.
 */
package com.obnevio.stamina;

import static com.obnevio.stamina.GameHarness.data;
import static com.obnevio.stamina.GameHarness.game;
import static com.obnevio.stamina.GameHarness.newWorld;
import static com.obnevio.stamina.GameHarness.play;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnevio.stamina.client.ClientData;
import com.obnevio.stamina.client.ClientSetup;
import com.obnevio.stamina.client.SoftTitleScreen;
import com.obnevio.stamina.client.UpgradeScreen;
import com.obnevio.stamina.common.QuestRegistry;
import com.obnevio.stamina.common.StaminaCapability;
import com.obnevio.stamina.network.DashPacket;
import com.obnevio.stamina.network.NetworkHandler;
import com.obnevio.stamina.network.UpgradeStaminaPacket;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.gui.screen.inventory.ChestScreen;
import net.minecraft.entity.player.ServerPlayerEntity;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ServerJobsTest {
    private static float stamina() {
        return data().getStamina();
    }

    private static ClientPlayerEntity client() {
        return game().field_71439_g;
    }

    /** Stamina 9 of 100 with the collapsed flag: collapsed on the server, above the client's 8% key lock. */
    private static void exhaust() {
        // The flag is set by hand because a drop to 9 alone stays above the collapse start of 8
        // that RulesTest checks.
        data().consumeStamina(stamina() - 9);
        data().setCollapsed(true);
    }

    /** Stamina spent by the commands and one tick, the tick's standing recovery of 0.1 added back. */
    private static float cost(String... commands) {
        // Called with no commands, as after the dash cooldown, it measures only what the next tick
        // spends.
        float before = stamina();
        play(commands);
        play("tick");
        return before - stamina() + 0.1F;
    }

    private static String times(int n, String... commands) {
        StringBuilder out = new StringBuilder();
        // Each play clears the captured output, so the logs are joined here.
        for (int i = 0; i < n; i++) out.append(play(commands));
        return out.toString();
    }

    /** Leaves no exhausted client state behind for later tests. */
    @AfterEach
    void calmClient() {
        ClientData.stamina = ClientData.maxStamina;
        ClientData.collapsed = false;
    }

    @Test
    void loadingSetsUpCapabilityMessagesKeysAndClientHandlers() {
        Minecraft mc = game();
        assertNotNull(StaminaCapability.STAMINA);
        assertEquals(GLFW.GLFW_KEY_K, ClientSetup.questsKey.getKey());
        assertEquals(GLFW.GLFW_KEY_U, ClientSetup.upgradesKey.getKey());
        assertTrue(mc.field_71474_y.keyBindings.contains(ClientSetup.questsKey));
        assertTrue(mc.field_71474_y.keyBindings.contains(ClientSetup.upgradesKey));
        newWorld();
        data().consumeStamina(40);
        // 100 − 40 = 60 is pushed by sendTo and must show in ClientData after one tick.
        NetworkHandler.sendTo(mc.serverPlayer, data());
        play("tick");
        assertEquals(60, ClientData.stamina, 0.01);
        // Both packets must be accepted, and the next tick must print no error.
        assertDoesNotThrow(() -> {
            NetworkHandler.CHANNEL.sendToServer(new DashPacket());
            NetworkHandler.CHANNEL.sendToServer(new UpgradeStaminaPacket());
        });
        assertFalse(play("tick").contains("error"));
        // A plain MainMenuScreen is replaced by SoftTitleScreen.
        mc.func_213231_b(new MainMenuScreen());
        assertTrue(mc.field_71462_r instanceof SoftTitleScreen);
    }

    @Test
    void playerDataSurvivesRelogAndRespawn() {
        newWorld();
        data().consumeStamina(30);
        data().addQuestPoints(3);
        data().completeQuest(QuestRegistry.WALK);
        ServerPlayerEntity first = game().serverPlayer;
        String world = "world " + game().worldId;
        try {
            // Relogging, switching worlds and back, quitting and rejoining, and dying then
            // respawning must each keep 70 stamina, 3 quest points and the finished WALK quest.
            for (String[] step : new String[][] {{"relog"}, {"world other", world}, {"quit", world}, {"die", "respawn"}}) {
                play(step);
                assertEquals(70, stamina(), 0.01, step[0]);
                assertEquals(3, data().getQuestPoints(), step[0]);
                assertTrue(data().isQuestComplete(QuestRegistry.WALK), step[0]);
            }
        } finally {
            // running is set back in finally so the shared game stays usable even if a step fails.
            game().running = true;
        }
        // By the end a different server player object holds the same data.
        assertNotSame(first, game().serverPlayer);
    }

    @Test
    void staminaDrainsRecoversCollapsesAndRefillsInCreative() {
        newWorld();
        play("hold forward", "hold sprint", "tick 20", "release sprint", "release forward", "tick 10");
        float drained = stamina();
        // 20 ticks of sprinting must cost more than 7 from 100, even after 10 idle ticks of
        // recovery.
        assertTrue(drained < 93, "sprinting drains: " + drained);
        play("tick 20");
        float standing = stamina() - drained;
        play("hold sneak", "tick 20", "release sneak");
        float sneaking = stamina() - drained - standing;
        // 20 standing ticks recover more than 1.5, and sneaking recovers more than 1.5 times what
        // standing does.
        assertTrue(standing > 1.5F && sneaking > standing * 1.5F, standing + " / " + sneaking);

        // 7 left is under the collapse start of 8; within 5 ticks the player collapses, stops
        // moving along z and func_225608_bj_ reports true.
        data().consumeStamina(stamina() - 7);
        play("hold forward", "tick");
        double z = client().z;
        play("tick 5");
        assertTrue(data().isCollapsed());
        assertEquals(z, client().z, 1e-6);
        assertTrue(client().func_225608_bj_());

        play("release forward", "set mode creative");
        float before = stamina();
        play("tick 10");
        // In creative, stamina rises by exactly 1 per tick.
        assertEquals(before + 10, stamina(), 0.01);
    }

    private static float heatAfter(String... conditions) {
        // Conditions are reset to open sky, dry and out of water, and the temperature to 38.5,
        // before each 20-tick run, so every call starts from the same state.
        play("set water false", "set sky true", "set rain false");
        play(conditions);
        data().setBodyTemperature(38.5F);
        play("tick 20");
        return data().getBodyTemperature();
    }

    private static int fire() {
        Matcher m = Pattern.compile(" fire (\\d+)").matcher(play("status"));
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }

    @Test
    void heatRisesInSunOnSandCoolsInShadeRainWaterAndBurnsOnHotSand() {
        newWorld();
        play("set temperature 1.5", "set ground sand");
        // With temperature 1.5 on sand, open sun heats; shade, rain and water each cool.
        assertTrue(heatAfter() > 38.5F);
        assertTrue(heatAfter("set sky false") < 38.5F);
        assertTrue(heatAfter("set rain true") < 38.5F);
        assertTrue(heatAfter("set water true") < 38.5F);

        play("set water false", "set ground grass");
        // 42 degrees with exposure 80 lights no fire on grass but does on sand.
        data().setBodyTemperature(42);
        data().setHeatExposure(80);
        play("tick");
        assertEquals(0, fire());
        play("set ground sand", "tick");
        assertTrue(fire() > 0);
    }

    @Test
    void actionsCostStaminaAndAreRefusedWhileCollapsed() {
        newWorld();
        // Starting at 50 keeps stamina below the maximum, so the 0.1 recovery that cost adds back
        // is not cut off by the cap.
        data().consumeStamina(50);
        assertEquals(0.75F, cost("target block", "press use"), 0.01);
        assertEquals(2.6F, cost("target entity", "press attack"), 0.01);
        assertEquals(0.35F, cost("press drop"), 0.01);
        assertEquals(1.3F, cost("target chest", "press use"), 0.01);
        // The chest still opens while stamina is sufficient.
        assertTrue(game().field_71462_r instanceof ChestScreen);
        play("press escape");
        assertEquals(2.8F, cost("hold jump"), 0.01);
        // The jump lifted the player above y 64.
        assertTrue(client().y > 64);
        play("release jump", "tick 20");
        // Holding attack on the target for 30 ticks breaks the grass, the baseline for the refused
        // attempt below.
        assertTrue(play("target block", "hold attack", "tick 30", "release attack").contains("[world] broke the grass"));

        play("target block", "hold attack", "tick");
        exhaust();
        // Exhausting mid-swing keeps the same 30 ticks from breaking anything.
        assertFalse(play("tick 30", "release attack").contains("broke"));

        exhaust();
        // Twenty tries to open a chest while exhausted open no screen and print the refusal.
        String chest = times(20, "target chest", "press use", "tick");
        assertFalse(chest.contains("ChestScreen"));
        assertNull(game().field_71462_r);
        assertTrue(chest.contains("[actionbar] You are too exhausted"));

        exhaust();
        assertFalse(play("press drop", "tick").contains("tossed"));
        assertEquals(15, game().serverPlayer.field_71071_by.sticks, "a refused toss keeps the stick");

        exhaust();
        play("hold jump", "tick", "release jump");
        // The refused jump leaves y at exactly 64.
        assertEquals(64, client().y, 1e-9);

        data().recoverStamina(30);
        play("tick 10");
        // From 8.9 the chest's 1.3 cost leaves 7.6, under 8, so opening it starts a collapse and
        // no ChestScreen appears.
        data().consumeStamina(stamina() - 8.9F);
        assertFalse(play("target chest", "press use", "tick").contains("ChestScreen"), "closed when opening collapses");
    }

    @Test
    void reachingATargetCompletesQuestsAndUnlocksLockedOnes() {
        newWorld();
        play("hold forward", "tick 40", "release forward");
        assertTrue(data().getQuestProgress(QuestRegistry.WALK) >= 3, "walking 40 ticks counts blocks");
        // 240 rest ticks alone do not finish REST, which RulesTest shows locked on fresh data;
        // after 300 shade ticks one tick reports both Shade Seeker and Take a Rest.
        for (int i = 0; i < 240; i++) data().addRestTick();
        play("tick");
        assertFalse(data().isQuestComplete(QuestRegistry.REST));
        for (int i = 0; i < 300; i++) data().addShadeTick();
        String out = play("tick");
        assertTrue(out.contains("[chat] Quest complete: Shade Seeker"), out);
        assertTrue(out.contains("[chat] Quest complete: Take a Rest"), out);
        // The two quests give 2 points and XP level 3, and the next tick must not award them
        // again.
        assertEquals(2, data().getQuestPoints());
        assertEquals(3, game().serverPlayer.field_71068_ca);
        assertFalse(play("tick").contains("Quest complete"));
        assertEquals(2, data().getQuestPoints());
    }

    @Test
    void upgradeButtonRaisesMaxOrSaysWhatIsMissing() {
        newWorld();
        data().addQuestPoints(1);
        play("set xp 3", "press u");
        assertTrue(game().field_71462_r instanceof UpgradeScreen);
        // One point and 3 levels fall short of 4 levels; the refusal names both costs and changes
        // nothing.
        assertTrue(play("click 200 170", "tick").contains("[chat] Upgrade needs 4 XP levels and 1 quest points"));
        assertEquals(100, data().getMaxStamina());
        assertEquals(1, data().getQuestPoints());
        assertEquals(3, game().serverPlayer.field_71068_ca);

        data().consumeStamina(50);
        // With 6 levels the upgrade goes through: maximum and stamina 120, points 0, levels 6 − 4
        // = 2, and ClientData sees the new maximum.
        assertTrue(play("set xp 6", "click 200 170", "tick").contains("[chat] Max stamina is now 120"));
        assertEquals(120, data().getMaxStamina());
        assertEquals(120, stamina());
        assertEquals(0, data().getQuestPoints());
        assertEquals(2, game().serverPlayer.field_71068_ca);
        assertEquals(120, ClientData.maxStamina);
    }

    @Test
    void dashSpendsStaminaPushesAlongLookAndHasACooldown() {
        newWorld();
        play("look 0 0");
        NetworkHandler.CHANNEL.sendToServer(new DashPacket());
        play("tick");
        // Facing look 0 0, a dash costs 14 from 100, and the next tick pushes the player more than
        // 0.6 along +z with x unchanged.
        assertEquals(86, stamina(), 0.01);
        double x = client().x;
        double z = client().z;
        play("tick");
        assertTrue(client().z - z > 0.6 && Math.abs(client().x - x) < 1e-6, "pushed to " + client().x + " " + client().z);

        float before = stamina();
        NetworkHandler.CHANNEL.sendToServer(new DashPacket());
        play("tick");
        // A second dash right away is refused, spending under 2; after 40 more ticks a dash costs
        // over 13.9 again.
        assertTrue(before - stamina() < 2, "second dash refused");
        play("tick 40");
        NetworkHandler.CHANNEL.sendToServer(new DashPacket());
        assertTrue(cost() > 13.9F, "dash allowed after the cooldown");
    }

    private static void assertSynced(String... commands) {
        data().consumeStamina(10);
        // The spend makes a value the client has not seen, and 555 overwrites the mirror so only a
        // fresh sync can make them match.
        float expected = stamina();
        ClientData.stamina = 555;
        play(commands);
        play("tick");
        assertEquals(expected, ClientData.stamina, 0.001, commands[0]);
    }

    @Test
    void clientDataFollowsTheServer() {
        newWorld();
        assertSynced("relog");
        assertSynced("die", "respawn");
        assertSynced("dimension");
        // With no command at all, 10 ticks bring the client back to within 1 of the server.
        ClientData.stamina = 555;
        play("tick 10");
        assertEquals(stamina(), ClientData.stamina, 1.0);
    }
}
