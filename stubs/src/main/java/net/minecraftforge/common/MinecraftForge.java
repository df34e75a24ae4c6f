// Stand-in for Forge's MinecraftForge (not the real Forge class): holds the game-wide event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
}
