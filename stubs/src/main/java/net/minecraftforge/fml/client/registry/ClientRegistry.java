// Stand-in for Forge's ClientRegistry (not the real Forge class): adds a mod's key binding to the game settings.
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

public final class ClientRegistry {
    private ClientRegistry() {
    }

    public static void registerKeyBinding(KeyBinding key) {
        Minecraft.func_71410_x().field_71474_y.keyBindings.add(key);
    }
}
