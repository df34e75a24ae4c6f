// Stand-in for Minecraft's Quaternion (not the real game class): a rotation, kept by JOML.
package net.minecraft.util.math.vector;

import org.joml.Quaternionf;

public class Quaternion {
    public final Quaternionf rotation;

    public Quaternion(Quaternionf rotation) {
        this.rotation = rotation;
    }
}
