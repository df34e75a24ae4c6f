/*
 * Mod entry point: the constructor hooks setup onto the mod event bus, puts StaminaEvents' static
 * handlers on the Forge bus and, only on the client, runs ClientSetup.register. Capability and
 * network registration wait until the common setup event fires.
 */
package com.obnevio.stamina;

import com.obnevio.stamina.client.ClientSetup;
import com.obnevio.stamina.common.StaminaCapability;
import com.obnevio.stamina.common.StaminaEvents;
import com.obnevio.stamina.network.NetworkHandler;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(StaminaMod.MOD_ID)
public class StaminaMod {
    public static final String MOD_ID = "stamina";

    public StaminaMod() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        MinecraftForge.EVENT_BUS.register(StaminaEvents.class);
        DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> ClientSetup::register);
    }

    private void setup(FMLCommonSetupEvent event) {
        StaminaCapability.register();
        NetworkHandler.register();
    }
}
