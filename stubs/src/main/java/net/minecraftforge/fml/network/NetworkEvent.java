// Stand-in for Forge's NetworkEvent (not the real Forge class): holds the Context handed to a message's consumer.
package net.minecraftforge.fml.network;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.entity.player.ServerPlayerEntity;

public class NetworkEvent {
    private NetworkEvent() {
    }

    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayerEntity sender;
        private final List<Runnable> work = new ArrayList<>();
        private final List<CompletableFuture<Void>> futures = new ArrayList<>();
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayerEntity sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        public ServerPlayerEntity getSender() {
            return sender;
        }

        /**
         * Forge hands this runnable to the game's main thread, but this stub only records it, and
         * it runs later on the delivering thread, when runQueuedWork is called after the consumer
         * returns.
         */
        public synchronized CompletableFuture<Void> enqueueWork(Runnable runnable) {
            CompletableFuture<Void> future = new CompletableFuture<>();
            work.add(runnable);
            futures.add(future);
            return future;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }

        // Used by the stand-in's SimpleChannel: runs the queued work in order, including work queued meanwhile.
        public void runQueuedWork() {
            for (int i = 0; ; i++) {
                Runnable next;
                CompletableFuture<Void> future;
                synchronized (this) {
                    if (i >= work.size()) return;
                    next = work.get(i);
                    future = futures.get(i);
                }
                try {
                    next.run();
                } catch (RuntimeException | Error e) {
                    future.completeExceptionally(e);
                    throw e;
                }
                future.complete(null);
            }
        }
    }
}
