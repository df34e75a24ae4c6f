/*
 * Client-only wiring, reached from StaminaMod through DistExecutor. register adds a mod-bus
 * listener and puts the HUD, tab, key-input and animation handler classes on the Forge bus. The
 * client setup event later creates and registers the two key bindings, so the key fields stay null
 * until that event has run.
 */
package com.obnevio.stamina.client;

import com.obnevio.stamina.client.animation.ClientStaminaAnimator;
import com.obnevio.stamina.client.animation.StaminaCinematicOverlay;
import com.obnevio.stamina.client.animation.StaminaFirstPersonAnimator;
import com.obnevio.stamina.client.animation.StaminaPlayerRenderer;
import com.obnevio.stamina.client.animation.StaminaRenderFallback;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.lwjgl.glfw.GLFW;

public final class ClientSetup {
    public static KeyBinding questsKey;
    public static KeyBinding upgradesKey;

    private ClientSetup() {
    }

    public static void register() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener(ClientSetup::clientSetup);
        MinecraftForge.EVENT_BUS.register(HudOverlay.class);
        MinecraftForge.EVENT_BUS.register(InventoryTabs.class);
        MinecraftForge.EVENT_BUS.register(KeyInputHandler.class);
        MinecraftForge.EVENT_BUS.register(ClientStaminaAnimator.class);
        MinecraftForge.EVENT_BUS.register(StaminaCinematicOverlay.class);
        MinecraftForge.EVENT_BUS.register(StaminaFirstPersonAnimator.class);
        MinecraftForge.EVENT_BUS.register(StaminaRenderFallback.class);
    }

    private static void clientSetup(FMLClientSetupEvent event) {
        questsKey = new KeyBinding("key.stamina.quests", GLFW.GLFW_KEY_K, "key.categories.stamina");
        upgradesKey = new KeyBinding("key.stamina.upgrades", GLFW.GLFW_KEY_U, "key.categories.stamina");
        ClientRegistry.registerKeyBinding(questsKey);
        ClientRegistry.registerKeyBinding(upgradesKey);
        // Handed to enqueueWork instead of being called inline, so install runs as deferred work
        // of the setup event.
        event.enqueueWork(StaminaPlayerRenderer::install);
    }
}
