// Stand-in for Minecraft's CompoundNBT (not the real game class): named values, written to and read from JSON in the saves folder.
package net.minecraft.nbt;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundNBT implements INBT {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void func_74776_a(String key, float value) { values.put(key, value); }
    public void func_74768_a(String key, int value) { values.put(key, value); }
    public void func_74780_a(String key, double value) { values.put(key, value); }
    public void func_74757_a(String key, boolean value) { values.put(key, value); }
    public void put(String key, INBT tag) { values.put(key, tag); }

    public float func_74760_g(String key) { return number(key).floatValue(); }
    public int func_74762_e(String key) { return number(key).intValue(); }
    public double func_74769_h(String key) { return number(key).doubleValue(); }
    /**
     * Booleans are kept as Boolean here rather than as bytes as in the game, so an int or float
     * getter on a boolean key gives 0 instead of 1.
     */
    public boolean func_74767_n(String key) { return Boolean.TRUE.equals(values.get(key)); }
    public boolean func_74764_b(String key) { return values.containsKey(key); }

    /**
     * Only nested tags come back here; a number or flag under the key gives null, where the game
     * returns its tag.
     */
    public INBT get(String key) {
        Object value = values.get(key);
        return value instanceof INBT ? (INBT) value : null;
    }

    /** A missing or non-numeric entry reads as 0, as in the game. */
    private Number number(String key) {
        Object value = values.get(key);
        return value instanceof Number ? (Number) value : 0;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof CompoundNBT) json.add(entry.getKey(), ((CompoundNBT) value).toJson());
            else if (value instanceof Boolean) json.addProperty(entry.getKey(), (Boolean) value);
            else if (value instanceof Number) json.addProperty(entry.getKey(), (Number) value);
        }
        return json;
    }

    public static CompoundNBT fromJson(JsonObject json) {
        CompoundNBT tag = new CompoundNBT();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonObject()) {
                tag.values.put(entry.getKey(), fromJson(value.getAsJsonObject()));
            } else if (value.isJsonPrimitive()) {
                JsonPrimitive primitive = value.getAsJsonPrimitive();
                tag.values.put(entry.getKey(), primitive.isBoolean() ? (Object) primitive.getAsBoolean() : primitive.getAsNumber());
            }
        }
        return tag;
    }
}
