// Stand-in for Minecraft's SaveFormat (not the real game class): the saves folder, one folder per world with a level.json.
package net.minecraft.world.storage;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class SaveFormat {
    private final Path saves;

    public SaveFormat(Path saves) {
        this.saves = saves;
    }

    /** An id is acceptable when it is a plain folder name. */
    public boolean func_207742_d(String id) {
        // Checked against a pattern in this stub; the game instead tests whether a folder of that
        // name can be created.
        return id.matches("[A-Za-z0-9_.\\- ]+") && !id.startsWith(".");
    }

    public Path func_215781_c() {
        return saves;
    }

    public List<WorldSummary> func_75799_b() throws IOException {
        List<WorldSummary> worlds = new ArrayList<>();
        if (!Files.isDirectory(saves)) {
            return worlds;
        }
        try (Stream<Path> folders = Files.list(saves)) {
            for (Path folder : (Iterable<Path>) folders.sorted()::iterator) {
                JsonObject level = readLevel(folder);
                if (level != null) {
                    worlds.add(new WorldSummary(folder.getFileName().toString(), level.get("name").getAsString(), level.get("hardcore").getAsBoolean(), level.get("gameMode").getAsString()));
                }
            }
        }
        return worlds;
    }

    /**
     * Reads level.json, where the game keeps a world's level data in level.dat.
     */
    public static JsonObject readLevel(Path folder) throws IOException {
        Path file = folder.resolve("level.json");
        return Files.exists(file) ? JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject() : null;
    }
}
