// Stand-in for Minecraft's Block (not the real game class): a named kind of block with its hardness.
package net.minecraft.block;

public class Block {
    private final String name;
    private final float hardness;
    private final BlockState state = new BlockState(this);

    public Block(String name, float hardness) {
        this.name = name;
        this.hardness = hardness;
    }

    public String getName() {
        return name;
    }

    public float getHardness() {
        return hardness;
    }

    public BlockState getDefaultState() {
        return state;
    }
}
