// Stand-in for Minecraft's IRenderTypeBuffer (not the real game class): where drawn geometry goes; the stand-in draws no 3D geometry.
package net.minecraft.client.renderer;

public interface IRenderTypeBuffer {
}
