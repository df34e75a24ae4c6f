// Stand-in for Minecraft's Biome (not the real game class): the biome's temperature.
package net.minecraft.world.biome;

import net.minecraft.util.math.BlockPos;

public class Biome {
    private final float temperature;

    public Biome(float temperature) {
        this.temperature = temperature;
    }

    public float func_225486_c(BlockPos pos) {
        return temperature;
    }
}
