// Stand-in for Minecraft's DimensionGeneratorSettings (not the real game class): the default generator (the stand-in's world is flat).
package net.minecraft.world.gen.settings;

import net.minecraft.util.registry.DynamicRegistries;

public class DimensionGeneratorSettings {
    public static DimensionGeneratorSettings func_242752_a(DynamicRegistries registries) {
        return new DimensionGeneratorSettings();
    }
}
