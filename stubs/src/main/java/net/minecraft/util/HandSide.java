// Stand-in for Minecraft's HandSide (not the real game class): left or right, with its opposite.
package net.minecraft.util;

public enum HandSide {
    LEFT, RIGHT;

    public HandSide func_188468_a() {
        return this == LEFT ? RIGHT : LEFT;
    }
}
