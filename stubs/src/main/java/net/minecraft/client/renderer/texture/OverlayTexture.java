// Stand-in for Minecraft's OverlayTexture (not the real game class): the packed "no overlay" value.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int field_229196_a_ = 10 << 16;
}
