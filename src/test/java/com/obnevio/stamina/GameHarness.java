package com.obnevio.stamina;

import com.obnevio.stamina.common.StaminaCapability;
import com.obnevio.stamina.common.StaminaData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

/**
 * Starts the host stand-in once per test run, as its launcher does, and plays launcher commands
 * against it. Each test joins a world of its own.
 */
final class GameHarness {
    private static final AtomicInteger WORLDS = new AtomicInteger();
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
    static Path saves;
    private static Minecraft minecraft;

    private GameHarness() {
    }

    static synchronized Minecraft game() {
        if (minecraft == null) {
            try {
                saves = Files.createTempDirectory("stamina-saves");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            minecraft = new Minecraft(saves, new PrintStream(OUTPUT, true));
        }
        return minecraft;
    }

    /** Plays the commands and returns what the game printed meanwhile. */
    static String play(String... commands) {
        Minecraft mc = game();
        OUTPUT.reset();
        for (String command : commands) {
            Main.run(mc, command);
        }
        return new String(OUTPUT.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Joins a new survival world and lets the log-in sync arrive. */
    static String newWorld() {
        return play("world test_" + WORLDS.incrementAndGet(), "tick");
    }

    static StaminaData data() {
        return StaminaCapability.get(game().serverPlayer).orElse(null);
    }
}
