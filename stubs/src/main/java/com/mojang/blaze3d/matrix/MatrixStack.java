// Stand-in for Minecraft's MatrixStack (not the real game class): a stack of real 4x4 matrices (JOML).
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

import net.minecraft.util.math.vector.Quaternion;
import org.joml.Matrix4f;

public class MatrixStack {
    /**
     * Each entry here is one position matrix; the game's MatrixStack entry also carries a normal
     * matrix, which rotate and scale update there.
     */
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public MatrixStack() {
        stack.push(new Matrix4f());
    }

    public void func_227860_a_() {
        stack.push(new Matrix4f(stack.peek()));
    }

    public void func_227865_b_() {
        if (stack.size() == 1) {
            throw new IllegalStateException("MatrixStack popped more often than pushed");
        }
        stack.pop();
    }

    public void func_227861_a_(double x, double y, double z) {
        stack.peek().translate((float) x, (float) y, (float) z);
    }

    public void func_227863_a_(Quaternion quaternion) {
        stack.peek().rotate(quaternion.rotation);
    }

    public void func_227862_a_(float x, float y, float z) {
        stack.peek().scale(x, y, z);
    }

    public int depth() {
        return stack.size();
    }

    /** The top matrix, row by row. */
    public String describe() {
        Matrix4f m = stack.peek();
        return String.format(Locale.US, "[%.3f %.3f %.3f %.3f | %.3f %.3f %.3f %.3f | %.3f %.3f %.3f %.3f]",
                m.m00(), m.m10(), m.m20(), m.m30(), m.m01(), m.m11(), m.m21(), m.m31(), m.m02(), m.m12(), m.m22(), m.m32());
    }
}
