// Stand-in for Minecraft's I18n (not the real game class): English text from the loaded mods' lang files.
package net.minecraft.client.resources;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public final class I18n {
    private static final Map<String, String> TEXT = new HashMap<>();

    private I18n() {
    }

    /** Reads assets/<modid>/lang/en_us.json from the class path, as the game's resource manager does. */
    public static void loadLanguage(String modId) {
        try (InputStream in = I18n.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
            if (in != null) {
                Map<String, String> entries = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }.getType());
                TEXT.putAll(entries);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read the lang file of " + modId, e);
        }
    }

    public static String func_135052_a(String key, Object... args) {
        String text = TEXT.get(key);
        if (text == null) {
            return key;
        }
        try {
            return String.format(text, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + text;
        }
    }
}
