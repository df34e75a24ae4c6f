/*
 * Client-side integration tests that drive the shared GameHarness game with text commands and then
 * check the printed log, screenshot pixels and logged render matrices. fresh joins a new world,
 * and shot writes a screenshot into the static img that px reads, so every px check reflects the
 * latest shot. collapse and recover change the server player's StaminaData directly and then tick
 * so the client reacts; tests that collapse end with recover because later tests share the same
 * game. matrix, pose and diff parse and compare the numbers the renderer prints.
 */
package com.obnevio.stamina;

import static com.obnevio.stamina.GameHarness.data;
import static com.obnevio.stamina.GameHarness.game;
import static com.obnevio.stamina.GameHarness.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import net.minecraft.client.GameSettings;
import org.junit.jupiter.api.Test;

class ClientJobsTest {
    /**
     * Matched as a substring, so the printed message may continue past this prefix; count quotes
     * it, so the brackets stay literal.
     */
    static final String EXHAUSTED = "[actionbar] You are too exhausted";
    /**
     * Opaque ARGB values compared for exact equality with BufferedImage.getRGB results.
     */
    static final int SKY = 0xFF7BA4FF, GROUND = 0xFF5C8A3A, LINE = 0xFF7C5A95;
    /**
     * Set only by shot; px needs at least one shot before it has an image to read.
     */
    static BufferedImage img;

    /** A new world, then some ticks. */
    static String fresh(int ticks) {
        // newWorld names worlds from a counter, so each call starts in a world no earlier test has
        // played in.
        GameHarness.newWorld();
        // play clears the captured output first, so the result holds only what these ticks
        // printed.
        return play("tick " + ticks);
    }

    static String shot() throws Exception {
        // The temp file only carries the image: the shot command writes the PNG there and ImageIO
        // reads it back into img, while the returned log lists the text drawn in that frame.
        File file = File.createTempFile("shot", ".png");
        file.deleteOnExit();
        String out = play("shot " + file);
        img = ImageIO.read(file);
        return out;
    }

    static int px(int x, int y) {
        return img.getRGB(x, y);
    }

    static void collapse(int ticks) {
        // 1000 is above any maximum these tests reach, so stamina drops to zero; callers choose
        // the tick count to land on a stage of the collapse, such as 40 for the overlay text and
        // 70 more for the rest hint.
        data().consumeStamina(1000);
        play("tick " + ticks);
    }

    static void recover() {
        // Refills and clears the collapsed flag on the server data directly, then ticks so the
        // client sees the recovered state before the next step.
        data().recoverStamina(1000);
        data().setCollapsed(false);
        play("tick 11");
    }

    static int count(String text, String part) {
        // The -1 limit keeps trailing empty strings, so a match at the very end still counts:
        // "aXbX" split on "X" gives "a", "b" and "", three pieces and two matches.
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    static Path hardcoreFolder(int n) {
        // Hardcore tries are found as folders named hardcore_try_N under the harness save
        // directory.
        return GameHarness.saves.resolve("hardcore_try_" + n);
    }

    static int firstFreeTry() {
        // Called first because saves is only set once the harness has started the game.
        game();
        int n = 1;
        while (Files.exists(hardcoreFolder(n))) n++;
        return n;
    }

    static double[] matrix(String out, String prefix) {
        // The lazy .*? stops at the first "matrix [" after the prefix, and the group takes
        // everything up to the next "]".
        Matcher m = Pattern.compile(Pattern.quote(prefix) + ".*?matrix \\[([^\\]]*)]").matcher(out);
        assertTrue(m.find(), prefix);
        // Row separators "|" become spaces before splitting, so "[1 0 | 0 1]" yields 1, 0, 0, 1 in
        // row order.
        String[] parts = m.group(1).replace("|", " ").trim().split("\\s+");
        double[] values = new double[parts.length];
        for (int i = 0; i < parts.length; i++) values[i] = Double.parseDouble(parts[i]);
        return values;
    }

    static String pose(String out, String part) {
        // part is inserted into the regex unquoted, the captured token ends at the first
        // whitespace, and only the first matching pose line is read.
        Matcher m = Pattern.compile("\\[3d] pose .*?" + part + "=(\\S+)").matcher(out);
        assertTrue(m.find(), part);
        return m.group(1);
    }

    static double diff(double[] a, double[] b) {
        double max = 0;
        // Largest absolute difference entry by entry over a's length; b needs at least as many
        // entries.
        for (int i = 0; i < a.length; i++) max = Math.max(max, Math.abs(a[i] - b[i]));
        return max;
    }

    @Test
    void hudPaintsBarAndTemperatureUnlessGuiHidden() throws Exception {
        fresh(100);
        shot();
        // stamina bar from (243,195): full, green; temperature box top edge at y 176, cyan
        assertEquals(0xFFBBE8D5, px(243, 197));
        assertEquals(0xFFBBE8D5, px(300, 197));
        assertEquals(0xFFD0BDFF, px(200, 176));
        // The toggle back sits in finally so a failed shot does not leave the HUD hidden for later
        // tests.
        play("press hidegui");
        try {
            shot();
        } finally {
            play("press hidegui");
        }
        // With the HUD hidden the same pixels show plain ground.
        assertEquals(GROUND, px(243, 197));
        assertEquals(GROUND, px(200, 176));
    }

    @Test
    void controlLockReleasesSprintThenMovement() {
        fresh(1);
        GameSettings keys = game().field_71474_y;
        // Two ticks with both keys held must already report sprinting true before any stamina is
        // spent.
        assertTrue(play("hold forward", "hold sprint", "tick 2", "status").contains("sprinting true"));
        // 75 spent from 100 leaves 25: after 11 ticks field_151444_V reads released while
        // field_74351_w stays held, and status reports sprinting false.
        data().consumeStamina(75);
        String out = play("tick 11", "status");
        assertFalse(keys.field_151444_V.func_151470_d());
        assertTrue(keys.field_74351_w.func_151470_d());
        assertTrue(out.contains("sprinting false"), out);
        // Emptying stamina goes further: field_74351_w is released too, field_228046_af_ reads
        // held and status reports sneaking true.
        data().consumeStamina(1000);
        out = play("tick 11", "status");
        assertFalse(keys.field_74351_w.func_151470_d());
        assertTrue(keys.field_228046_af_.func_151470_d());
        assertTrue(out.contains("sneaking true"), out);
        // The test's own holds are dropped first, so the last check sees only whether recovery
        // releases field_228046_af_.
        play("release forward", "release sprint");
        recover();
        assertFalse(keys.field_228046_af_.func_151470_d(), "sneak let go after recovery");
    }

    @Test
    void menuKeysOpenScreensUnlessExhausted() {
        fresh(1);
        assertTrue(play("press k").contains("[screen] QuestScreen"));
        play("press escape");
        assertTrue(play("press u").contains("[screen] UpgradeScreen"));
        play("press escape");
        // 52 ticks after emptying stamina both menu keys are refused, and two presses in a row
        // print the exhausted message once, in line with the 40-tick limit checked in
        // ClientRulesTest.
        collapse(52);
        String out = play("press k", "press u");
        assertFalse(out.contains("[screen]"), out);
        assertEquals(1, count(out, EXHAUSTED), out);
        recover();
    }

    @Test
    void screenGateWhileExhaustedAndDeathScreen() {
        fresh(1);
        collapse(11);
        // While collapsed the inventory stays shut but chat and the pause menu still open; the
        // first escape closes chat, the second opens IngameMenuScreen.
        assertFalse(play("press inventory", "tick").contains("[screen]"));
        assertTrue(play("press chat", "tick").contains("[screen] ChatScreen"));
        play("press escape");
        assertTrue(play("press escape").contains("[screen] IngameMenuScreen"));
        play("press escape");
        recover();
        // Dying after recovery must show HardcoreDeathScreen; the "[screen] " prefix keeps the
        // DeathScreen check from matching inside HardcoreDeathScreen.
        String out = play("die");
        assertTrue(out.contains("[screen] HardcoreDeathScreen"), out);
        assertFalse(out.contains("[screen] DeathScreen"), out);
    }

    @Test
    void inventoryTabsShowAndSwitch() throws Exception {
        fresh(1);
        assertTrue(play("press inventory", "tick").contains("[screen] InventoryScreen"));
        play("scroll 215 20 0");
        // shot returns the text drawn in the frame, so the tab label proves the tab row was
        // painted.
        assertTrue(shot().contains("[text] Quests"));
        // tab row 98 wide from x 164, top y 10: selected first tab, then two plain ones
        assertEquals(0xFFFFB6DD, px(170, 10));
        assertEquals(LINE, px(210, 10));
        assertEquals(LINE, px(245, 10));
        assertNotEquals(LINE, px(196, 10));
        // Clicks on the second and third tabs open QuestScreen and UpgradeScreen; escape and
        // inventory bring the tab row back in between.
        assertTrue(play("click 215 20").contains("[screen] QuestScreen"));
        play("press escape", "press inventory", "tick");
        assertTrue(play("click 245 20").contains("[screen] UpgradeScreen"));
    }

    @Test
    void questScreenShowsProgressScrollsAndTabs() throws Exception {
        fresh(1);
        // Three quest points and two completed quests set up the progress texts checked below; the
        // ten ticks pass before the screen opens.
        data().addQuestPoints(3);
        data().completeQuest(0);
        data().completeQuest(1);
        play("tick 10", "press k");
        String out = shot();
        // Each text must be a whole line: the trailing newline stops "3" or "100" from matching
        // inside longer lines such as "+1 QP  +2 XP".
        for (String text : new String[] {"Quest points", "3", "Open quests", "6/20", "Max stamina", "100", "Walker", "+1 QP  +2 XP"}) {
            assertTrue(out.contains("[text] " + text + "\n"), text);
        }
        // Jumper is below the visible list until a scroll of -1, which also moves Walker out of
        // view.
        assertFalse(out.contains("[text] Jumper"));
        play("scroll 213 120 -1");
        out = shot();
        assertTrue(out.contains("[text] Jumper"));
        assertFalse(out.contains("[text] Walker"));
        // The quest screen has its own tab row near the top, reached at y 5.
        assertTrue(play("click 245 5").contains("[screen] UpgradeScreen"));
        play("press escape", "press k");
        assertTrue(play("click 170 5").contains("[screen] InventoryScreen"));
    }

    @Test
    void upgradeScreenShowsStatsAgainstCosts() throws Exception {
        fresh(1);
        // One quest point and 2 XP levels against the first upgrade's costs of 1 point and 4
        // levels, as RulesTest sets them, give "1 / 1" and "2 / 4".
        data().addQuestPoints(1);
        play("set xp 2", "tick 10", "press u");
        String out = shot();
        for (String text : new String[] {"Stamina", "100 / 100", "Temperature", "36.6 C", "Quest points", "1 / 1", "XP levels", "2 / 4", "Upgrade +20"}) {
            assertTrue(out.contains("[text] " + text + "\n"), text);
        }
        assertTrue(play("click 210 10").contains("[screen] QuestScreen"));
        play("press escape", "press u");
        assertTrue(play("click 170 10").contains("[screen] InventoryScreen"));
    }

    @Test
    void softTitleScreenButtons() {
        fresh(1);
        // Passing null to func_213231_b must leave a SoftTitleScreen in field_71462_r.
        game().func_213231_b(null);
        assertEquals("SoftTitleScreen", game().field_71462_r.getClass().getSimpleName());
        // Buttons stacked 26 pixels apart at x 140: world list, options, then shut down; escape
        // from the world list returns to SoftTitleScreen.
        assertTrue(play("click 140 135").contains("[screen] WorldSelectionScreen"));
        assertTrue(play("press escape").contains("[screen] SoftTitleScreen"));
        assertTrue(play("click 140 161").contains("[screen] OptionsScreen"));
        play("press escape");
        try {
            assertTrue(play("click 140 187").contains("[game] shut down"));
        } finally {
            // running is set back in finally so the shared game stays usable for later tests even
            // if the shut-down check fails.
            game().running = true;
        }
    }

    @Test
    void hardcoreDeathScreenCreatesNextTry() throws Exception {
        fresh(1);
        int n = firstFreeTry();
        // Creating the folder for the first free try makes it taken, so the death screen must
        // offer try n + 1.
        Files.createDirectories(hardcoreFolder(n));
        play("die");
        assertEquals("Start Hardcore Try " + (n + 1), game().field_71462_r.getButtons().get(0).getMessage().getString());
        // The button leaves the world and creates the next hardcore world; its level.json must
        // record hardcore true and the name, and worldId becomes the folder name.
        String out = play("click 213 160");
        assertTrue(out.contains("[world] left"), out);
        assertTrue(out.contains("[world] created Hardcore Try " + (n + 1) + " (hardcore)"), out);
        String level = new String(Files.readAllBytes(hardcoreFolder(n + 1).resolve("level.json")), StandardCharsets.UTF_8);
        assertTrue(level.contains("\"hardcore\":true") && level.contains("\"name\":\"Hardcore Try " + (n + 1) + "\""), level);
        assertEquals("hardcore_try_" + (n + 1), game().worldId);
    }

    @Test
    void cinematicOverlayOnlyWhileCollapsing() throws Exception {
        fresh(100);
        String out = shot();
        assertFalse(out.contains("You collapse"));
        // Before any collapse the top-left pixel is plain sky.
        assertEquals(SKY, px(5, 5));
        collapse(40);
        out = shot();
        assertTrue(out.contains("[text] You collapse"), out);
        int top = px(5, 5);
        // During the collapse every colour channel of that pixel is under 0x40, and a pixel lower
        // down is tinted as well.
        assertTrue((top >> 16 & 0xFF) < 0x40 && (top >> 8 & 0xFF) < 0x40 && (top & 0xFF) < 0x40, Integer.toHexString(top));
        assertNotEquals(SKY, px(5, 60));
        // 70 more ticks into the collapse, the overlay text switches to the rest hint.
        collapse(70);
        assertTrue(shot().contains("[text] Hold sneak to rest"));
        recover();
    }

    @Test
    void handMatrixFollowsFatigueAndMirrors() throws Exception {
        fresh(100);
        // Baseline hand matrix at full stamina; after spending 80 and waiting 50 ticks it must
        // move by more than 0.01.
        double[] rested = matrix(shot(), "hand MAIN_HAND");
        data().consumeStamina(80);
        play("tick 50");
        String out = shot();
        double[] main = matrix(out, "hand MAIN_HAND");
        double[] off = matrix(out, "hand OFF_HAND");
        assertTrue(diff(rested, main) > 0.01);
        // mirrored across x: entries in row x or column x change sign (rows of 4: x y z translation)
        double[] mirrored = new double[12];
        // i / 4 is the row and i % 4 the column; an entry flips sign when exactly one of them is
        // the x index 0, so entries 1, 3 and 4 flip while 0 and 5 do not.
        for (int i = 0; i < 12; i++) mirrored[i] = (i / 4 == 0) != (i % 4 == 0) ? -main[i] : main[i];
        assertTrue(diff(mirrored, off) < 0.002, out);
        // The two hands must also differ, so a matrix with nothing to mirror cannot pass.
        assertTrue(diff(main, off) > 0.01);
    }

    @Test
    void bodyDrawnByStaminaRendererOnceWithPose() throws Exception {
        fresh(100);
        String out = shot();
        assertTrue(out.contains("[3d] player drawn by StaminaPlayerRenderer with StaminaPlayerModel"), out);
        double[] rested = matrix(out, "player drawn by");
        // The rested body matrix is diagonal, 0.94 on the first and third axes and 1.03 on the
        // second, with no translation, within 0.002.
        assertTrue(diff(rested, new double[] {0.94, 0, 0, 0, 0, 1.03, 0, 0, 0, 0, 0.94, 0}) < 0.002, out);
        assertTrue(out.contains("crouching=false"));
        // Once collapsed, the body pose token and the crouching flag must both change, and the
        // body matrix must move by more than 0.05.
        String body = pose(out, "body");
        collapse(40);
        out = shot();
        assertTrue(out.contains("crouching=true"), out);
        assertNotEquals(body, pose(out, "body"));
        assertTrue(diff(rested, matrix(out, "player drawn by")) > 0.05);
        recover();
    }
}
