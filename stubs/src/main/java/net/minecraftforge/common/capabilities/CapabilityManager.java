// Stand-in for Forge's CapabilityManager (not the real Forge class): registers capabilities and injects them into @CapabilityInject fields.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.github.classgraph.AnnotationClassRef;
import io.github.classgraph.AnnotationInfo;
import io.github.classgraph.ClassGraph;
import io.github.classgraph.ClassInfo;
import io.github.classgraph.FieldInfo;
import io.github.classgraph.ScanResult;

public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> providers = new HashMap<>();

    public synchronized <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        String name = type.getName();
        if (providers.containsKey(name)) throw new IllegalStateException("Cannot register capability implementation multiple times: " + name);
        Capability<T> capability = new Capability<>(name, storage, factory);
        providers.put(name, capability);
        String injectName = CapabilityInject.class.getName();
        try (ScanResult scan = new ClassGraph().enableAnnotationInfo().enableFieldInfo().ignoreFieldVisibility().scan()) {
            for (ClassInfo owner : scan.getClassesWithFieldAnnotation(injectName)) {
                for (FieldInfo fieldInfo : owner.getDeclaredFieldInfo()) {
                    AnnotationInfo inject = fieldInfo.getAnnotationInfo(injectName);
                    if (inject == null) continue;
                    Object value = inject.getParameterValues().getValue("value");
                    if (!(value instanceof AnnotationClassRef) || !name.equals(((AnnotationClassRef) value).getName())) continue;
                    inject(owner.loadClass(), fieldInfo.getName(), capability);
                }
            }
        }
    }

    private static void inject(Class<?> owner, String fieldName, Capability<?> capability) {
        try {
            Field field = owner.getDeclaredField(fieldName);
            if (!Modifier.isStatic(field.getModifiers())) {
                System.err.println("Unable to inject capability " + capability.getName() + " at " + owner.getName() + "." + fieldName + " (Non-Static)");
                return;
            }
            field.setAccessible(true);
            field.set(null, capability);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to inject capability " + capability.getName() + " at " + owner.getName() + "." + fieldName, e);
        }
    }
}
