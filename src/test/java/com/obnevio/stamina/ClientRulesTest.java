/*
 * Edge-case client checks that reuse ClientJobsTest's helpers and the shared harness: half-open
 * tab hit boxes, hardcore names that skip taken ones regardless of case, the rate limit on the
 * exhausted message, and smooth breath values sampled between ticks.
 */
package com.obnevio.stamina;

import static com.obnevio.stamina.ClientJobsTest.EXHAUSTED;
import static com.obnevio.stamina.ClientJobsTest.collapse;
import static com.obnevio.stamina.ClientJobsTest.count;
import static com.obnevio.stamina.ClientJobsTest.fresh;
import static com.obnevio.stamina.GameHarness.data;
import static com.obnevio.stamina.GameHarness.game;
import static com.obnevio.stamina.GameHarness.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnevio.stamina.client.animation.ClientStaminaAnimator;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class ClientRulesTest {
    @Test
    void inventoryTabBoundsAreHalfOpen() {
        fresh(1);
        play("press inventory", "tick");
        // quest tab spans x 198..228, y 10..34; its right and bottom edges miss, left/top corner hits
        assertFalse(play("click 228 20", "click 210 34", "click 262 20").contains("[screen]"));
        assertEquals("InventoryScreen", game().field_71462_r.getClass().getSimpleName());
        assertTrue(play("click 198 10").contains("[screen] QuestScreen"));
    }

    @Test
    void hardcoreNameSkipsListedNamesIgnoringCase() throws Exception {
        int n = ClientJobsTest.firstFreeTry();
        Path named = GameHarness.saves.resolve("zz_named_" + n);
        Files.createDirectories(named);
        // A world in an unrelated folder whose listed name equals "Hardcore Try n" except for
        // case.
        Files.write(named.resolve("level.json"), ("{\"name\":\"HARDCORE try " + n + "\",\"hardcore\":false,\"gameMode\":\"SURVIVAL\"}")
                .getBytes(StandardCharsets.UTF_8));
        // a listed world whose folder differs from hardcore_try_(n+1) only in case
        play("world Hardcore_Try_" + (n + 1), "tick", "die");
        try {
            assertEquals("Start Hardcore Try " + (n + 2), game().field_71462_r.getButtons().get(0).getMessage().getString());
        } finally {
            // Deleting in reverse path order removes files before their folders, and removing both
            // worlds keeps firstFreeTry correct for later tests.
            for (Path world : new Path[] {named, GameHarness.saves.resolve("Hardcore_Try_" + (n + 1))}) {
                try (Stream<Path> files = Files.walk(world)) {
                    files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
                }
            }
        }
    }

    @Test
    void exhaustedMessageAtMostOncePer40Ticks() {
        fresh(1);
        collapse(52);
        // The first refused press prints the message; a press 39 ticks later prints nothing, and
        // one at 40 ticks prints it again.
        assertEquals(1, count(play("press k"), EXHAUSTED));
        assertEquals(0, count(play("tick 39", "press k"), EXHAUSTED));
        assertEquals(1, count(play("tick", "press k"), EXHAUSTED));
        ClientJobsTest.recover();
    }

    @Test
    void breathStaysSmoothWhileFatigueChangesLateInPlay() {
        fresh(600);
        data().consumeStamina(80);
        play("tick 10");
        for (int tick = 0; tick < 20; tick++) {
            // Samples at partial ticks 0, 0.25, 0.5, 0.75 and 1 must each move less than 0.06 from
            // the previous one; 0.25 is exact in binary, so the loop reaches 1.0 and takes four
            // steps per tick.
            float previous = ClientStaminaAnimator.breath(0.0F);
            for (float partial = 0.25F; partial <= 1.0F; partial += 0.25F) {
                float now = ClientStaminaAnimator.breath(partial);
                assertTrue(Math.abs(now - previous) < 0.06F, previous + " -> " + now);
                previous = now;
            }
            play("tick");
        }
    }
}
