// Stand-in for Minecraft's DynamicRegistries (not the real game class): the default registries, which the flat stand-in world does not read.
package net.minecraft.util.registry;

public abstract class DynamicRegistries {
    public static Impl func_239770_b_() {
        return new Impl();
    }

    public static final class Impl extends DynamicRegistries {
    }
}
