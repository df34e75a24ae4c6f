// Stand-in for Forge's CapabilityManager (not the real Forge class): registers capabilities and injects them into the @CapabilityInject fields that the mod loader's scan found.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import net.minecraftforge.fml.ModLoader;

public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> providers = new HashMap<>();

    /**
     * Forge rejects a null type, storage or factory up front and throws IllegalArgumentException
     * on a duplicate; this stub checks no nulls and throws IllegalStateException.
     */
    public synchronized <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        String name = type.getName();
        if (providers.containsKey(name)) throw new IllegalStateException("Cannot register capability implementation multiple times: " + name);
        Capability<T> capability = new Capability<>(name, storage, factory);
        providers.put(name, capability);
        for (String[] field : ModLoader.capabilityInjections()) {
            if (name.equals(field[2])) inject(field[0], field[1], capability);
        }
    }

    private static void inject(String owner, String fieldName, Capability<?> capability) {
        try {
            Field field = Class.forName(owner).getDeclaredField(fieldName);
            if (!Modifier.isStatic(field.getModifiers())) {
                System.err.println("Unable to inject capability " + capability.getName() + " at " + owner + "." + fieldName + " (Non-Static)");
                return;
            }
            field.setAccessible(true);
            field.set(null, capability);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to inject capability " + capability.getName() + " at " + owner + "." + fieldName, e);
        }
    }
}
