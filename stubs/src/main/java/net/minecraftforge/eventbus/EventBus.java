// Stand-in for Forge's EventBus (not the real Forge class): keeps listeners by event type and priority and calls them on post.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    private static final class Listener {
        final EventPriority priority;
        final Class<?> type; // null for addListener consumers, whose event type is not readable
        final Object target;
        final Method method;
        final Consumer<Event> consumer;

        Listener(EventPriority priority, Class<?> type, Object target, Method method, Consumer<Event> consumer) {
            this.priority = priority;
            this.type = type;
            this.target = target;
            this.method = method;
            this.consumer = consumer;
        }
    }

    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> owner = isClass ? (Class<?>) target : target.getClass();
        for (Method m : owner.getMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take exactly one Event argument");
            }
            m.setAccessible(true);
            add(new Listener(m.getAnnotation(SubscribeEvent.class).priority(), params[0], isClass ? null : target, m, null));
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        // Forge reads the consumer's event type and calls it only for that type; here every
        // consumer gets every event, and post swallows a failed argument cast.
        add(new Listener(EventPriority.NORMAL, null, null, null, (Consumer<Event>) listener));
    }

    private synchronized void add(Listener l) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority.ordinal() <= l.priority.ordinal()) i++;
        listeners.add(i, l);
    }

    public boolean post(Event e) {
        Listener[] snapshot;
        synchronized (this) {
            snapshot = listeners.toArray(new Listener[0]);
        }
        for (Listener l : snapshot) {
            // Forge still delivers canceled events to listeners marked receiveCanceled; this bus
            // stops at the first cancel.
            if (e.isCanceled()) break;
            if (l.consumer != null) {
                try {
                    l.consumer.accept(e);
                } catch (ClassCastException cce) {
                    if (!isLambdaArgumentCast(cce)) throw cce;
                }
            } else if (l.type.isInstance(e)) {
                try {
                    l.method.invoke(l.target, e);
                } catch (InvocationTargetException ite) {
                    EventBus.<RuntimeException>sneakyThrow(ite.getCause());
                } catch (IllegalAccessException iae) {
                    throw new IllegalStateException(iae);
                }
            }
        }
        return e.isCanceled();
    }

    // The checkcast of a lambda's argument sits in the lambda class; those frames are hidden on
    // newer JVMs, so the top frame is then this bus. An empty trace (JIT fast throw) counts too.
    private static boolean isLambdaArgumentCast(ClassCastException cce) {
        StackTraceElement[] trace = cce.getStackTrace();
        if (trace.length == 0) return true;
        String top = trace[0].getClassName();
        return top.equals(EventBus.class.getName()) || top.contains("$$Lambda");
    }

    @SuppressWarnings("unchecked")
    private static <X extends Throwable> void sneakyThrow(Throwable t) throws X {
        throw (X) t;
    }
}
