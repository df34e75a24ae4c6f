// Stand-in for Forge's mod loader (not the real Forge class): finds @Mod classes, constructs them and posts the setup events.
package net.minecraftforge.fml;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.github.classgraph.AnnotationClassRef;
import io.github.classgraph.AnnotationInfo;
import io.github.classgraph.ClassGraph;
import io.github.classgraph.ClassInfo;
import io.github.classgraph.FieldInfo;
import io.github.classgraph.ScanResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class ModLoader {
    private static volatile Dist dist;
    private static List<String> modIds;
    private static final List<String[]> capabilityInjections = new ArrayList<>();

    private ModLoader() {
    }

    public static Dist dist() {
        return dist;
    }

    public static synchronized List<String> loadMods(Dist side) {
        if (modIds != null) return modIds;
        dist = side;
        List<Class<?>> modClasses = new ArrayList<>();
        // One scan of the class path, as Forge's scan data: the @Mod classes and the @CapabilityInject fields.
        try (ScanResult scan = new ClassGraph().enableAnnotationInfo().enableFieldInfo().ignoreFieldVisibility().scan()) {
            // Any @Mod class on the class path counts here; Forge takes mods only from mod files
            // declaring them.
            for (ClassInfo info : scan.getClassesWithAnnotation(Mod.class.getName())) modClasses.add(info.loadClass());
            for (ClassInfo owner : scan.getClassesWithFieldAnnotation(CapabilityInject.class.getName())) {
                for (FieldInfo field : owner.getDeclaredFieldInfo()) {
                    AnnotationInfo inject = field.getAnnotationInfo(CapabilityInject.class.getName());
                    Object type = inject == null ? null : inject.getParameterValues().getValue("value");
                    if (type instanceof AnnotationClassRef) {
                        capabilityInjections.add(new String[] {owner.getName(), field.getName(), ((AnnotationClassRef) type).getName()});
                    }
                }
            }
        }
        List<String> ids = new ArrayList<>();
        List<FMLJavaModLoadingContext> contexts = new ArrayList<>();
        for (Class<?> modClass : modClasses) {
            ids.add(modClass.getAnnotation(Mod.class).value());
            FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(new EventBus());
            contexts.add(context);
            FMLJavaModLoadingContext.setCurrent(context);
            try {
                modClass.getDeclaredConstructor().newInstance();
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Mod " + modClass.getName() + " failed to construct", e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Mod " + modClass.getName() + " has no usable no-arg constructor", e);
            }
        }
        // Forge dispatches setup events to mods in parallel on worker threads; here each mod's bus
        // gets them in turn on the calling thread.
        for (FMLJavaModLoadingContext context : contexts) dispatch(context, new FMLCommonSetupEvent());
        if (side == Dist.CLIENT) {
            // Forge follows client setup with inter-mod enqueue, process and load-complete events;
            // this loader posts none of them.
            for (FMLJavaModLoadingContext context : contexts) dispatch(context, new FMLClientSetupEvent());
        }
        modIds = Collections.unmodifiableList(ids);
        return modIds;
    }

    /** The @CapabilityInject fields found when the mods were loaded: owner class, field and capability type names. */
    public static List<String[]> capabilityInjections() {
        return capabilityInjections;
    }

    private static void dispatch(FMLJavaModLoadingContext context, ParallelDispatchEvent event) {
        FMLJavaModLoadingContext.setCurrent(context);
        context.getModEventBus().post(event);
        event.runQueuedWork();
    }
}
