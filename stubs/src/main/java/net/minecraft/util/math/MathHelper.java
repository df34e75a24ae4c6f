// Stand-in for Minecraft's MathHelper (not the real game class): clamps, sine and cosine.
package net.minecraft.util.math;

public final class MathHelper {
    private MathHelper() {
    }

    public static float func_76131_a(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int func_76125_a(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float func_76126_a(float value) {
        return (float) Math.sin(value);
    }

    public static float func_76134_b(float value) {
        return (float) Math.cos(value);
    }
}
