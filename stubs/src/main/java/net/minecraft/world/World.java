// Stand-in for Minecraft's World (not the real game class): one flat world with settable biome heat, time, rain, sky, ground and water.
package net.minecraft.world;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;

public class World {
    /** The top of the ground: players stand at this height. */
    public static final int GROUND_Y = 64;
    public final boolean field_72995_K;
    public float temperature = 0.8F;
    public long time = 6000L;
    public boolean raining;
    public boolean openSky = true;
    public boolean water;
    public Block ground = Blocks.GRASS;

    public World(boolean remote) {
        this.field_72995_K = remote;
    }

    public Biome func_226691_t_(BlockPos pos) {
        return new Biome(temperature);
    }

    public BlockState func_180495_p(BlockPos pos) {
        return (pos.y < GROUND_Y ? ground : Blocks.AIR).getDefaultState();
    }

    public boolean func_175727_C(BlockPos pos) {
        return raining && func_226660_f_(pos);
    }

    public boolean func_72935_r() {
        return Math.floorMod(time, 24000L) < 12000L;
    }

    public boolean func_226660_f_(BlockPos pos) {
        return openSky;
    }

    public long func_72820_D() {
        return time;
    }
}
