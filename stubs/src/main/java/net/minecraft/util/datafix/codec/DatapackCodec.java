// Stand-in for Minecraft's DatapackCodec (not the real game class): the vanilla data packs, which the stand-in has none of.
package net.minecraft.util.datafix.codec;

public class DatapackCodec {
    public static final DatapackCodec field_234880_a_ = new DatapackCodec();
}
