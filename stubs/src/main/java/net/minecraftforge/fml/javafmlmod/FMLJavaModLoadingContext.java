// Stand-in for Forge's FMLJavaModLoadingContext (not the real Forge class): the loading mod's context, giving its mod event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;

public class FMLJavaModLoadingContext {
    private static volatile FMLJavaModLoadingContext current;
    private final EventBus modEventBus;

    public FMLJavaModLoadingContext(EventBus modEventBus) {
        this.modEventBus = modEventBus;
    }

    public static FMLJavaModLoadingContext get() {
        if (current == null) throw new IllegalStateException("No mod is being loaded");
        return current;
    }

    // Used by the stand-in's ModLoader to make this the context of the mod it is working on.
    public static void setCurrent(FMLJavaModLoadingContext context) {
        current = context;
    }

    public EventBus getModEventBus() {
        return modEventBus;
    }
}
