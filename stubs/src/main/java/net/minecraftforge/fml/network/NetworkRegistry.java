// Stand-in for Forge's NetworkRegistry (not the real Forge class): makes version-checked channels and holds the queue of sent messages.
package net.minecraftforge.fml.network;

import java.util.HashSet;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public final class NetworkRegistry {
    private static final Set<ResourceLocation> NAMES = new HashSet<>();
    private static final Queue<Runnable> PENDING = new ConcurrentLinkedQueue<>();

    private NetworkRegistry() {
    }

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        String version = networkProtocolVersion.get();
        // Forge checks these predicates against the other side's version during the connection
        // handshake, but this stub tests only the local version, once, when the channel is
        // created.
        if (!clientAcceptedVersions.test(version)) throw new IllegalStateException("Channel " + name + " refused: client does not accept version " + version);
        if (!serverAcceptedVersions.test(version)) throw new IllegalStateException("Channel " + name + " refused: server does not accept version " + version);
        synchronized (NAMES) {
            if (!NAMES.add(name)) throw new IllegalArgumentException("Network channel " + name + " already registered");
        }
        return new SimpleChannel(name);
    }

    // Used by the stand-in's SimpleChannel: queues the delivery of one sent message.
    public static void queue(Runnable delivery) {
        PENDING.add(delivery);
    }

    public static void deliverPending() {
        Runnable delivery;
        while ((delivery = PENDING.poll()) != null) delivery.run();
    }
}
