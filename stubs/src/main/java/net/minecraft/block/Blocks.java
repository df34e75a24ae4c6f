// Stand-in for Minecraft's Blocks (not the real game class): the blocks the world can be made of.
package net.minecraft.block;

import java.util.Arrays;
import java.util.List;

public final class Blocks {
    public static final Block AIR = new Block("air", 0.0F);
    /**
     * Hardness 0.6 is the game's grass block; the game's Blocks.GRASS is the short grass plant,
     * which breaks instantly.
     */
    public static final Block GRASS = new Block("grass", 0.6F);
    public static final Block STONE = new Block("stone", 1.5F);
    public static final Block CHEST = new Block("chest", 2.5F);
    public static final Block field_150354_m = new Block("sand", 0.5F);
    public static final Block field_196611_F = new Block("red_sand", 0.5F);
    public static final Block field_150322_A = new Block("sandstone", 0.8F);
    public static final Block field_180395_cM = new Block("red_sandstone", 0.8F);
    public static final List<Block> GROUND = Arrays.asList(GRASS, field_150354_m, field_196611_F, field_150322_A, field_180395_cM, STONE);

    private Blocks() {
    }

    public static Block byName(String name) {
        for (Block block : GROUND) {
            if (block.getName().equals(name)) return block;
        }
        throw new IllegalArgumentException("unknown ground block: " + name + " (one of grass sand red_sand sandstone red_sandstone stone)");
    }
}
