// Stand-in for Minecraft's BlockPos (not the real game class): whole block coordinates.
package net.minecraft.util.math;

public class BlockPos {
    public final int x;
    public final int y;
    public final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos func_177977_b() {
        return new BlockPos(x, y - 1, z);
    }

    public BlockPos func_177984_a() {
        return new BlockPos(x, y + 1, z);
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
