// Stand-in for Forge's SimpleChannel (not the real Forge class): registers indexed messages, encodes sent ones to bytes and delivers them to their consumer.
package net.minecraftforge.fml.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Integer, MessageBuilder<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, MessageBuilder<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        if (index < 0 || index > 255) throw new IllegalArgumentException("Message index " + index + " on " + name + " is outside 0..255");
        return new MessageBuilder<>(this, type, index, direction);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ServerPlayerEntity player = target.player;
        byte[] bytes = encode(message, NetworkDirection.PLAY_TO_CLIENT);
        // Forge writes the message to the player's connection at once, but this stub only queues
        // it in NetworkRegistry, so nothing arrives until NetworkRegistry.deliverPending runs, and
        // decoding and the consumer run on that caller's thread rather than a network thread.
        NetworkRegistry.queue(() -> {
            // The connection belongs to that player; once the player left or respawned it is gone.
            if (Minecraft.func_71410_x().serverPlayer == player) deliver(bytes, null);
        });
    }

    public <M> void sendToServer(M message) {
        ServerPlayerEntity sender = Minecraft.func_71410_x().serverPlayer;
        if (sender == null) throw new IllegalStateException("Cannot send " + message.getClass().getName() + " on " + name + ": not connected to a server");
        byte[] bytes = encode(message, NetworkDirection.PLAY_TO_SERVER);
        NetworkRegistry.queue(() -> {
            // Unlike a real connection, the stub drops the message if the client's player has
            // changed before NetworkRegistry.deliverPending drains the queue.
            if (Minecraft.func_71410_x().serverPlayer == sender) deliver(bytes, sender);
        });
    }

    @SuppressWarnings("unchecked")
    private <M> byte[] encode(M message, NetworkDirection direction) {
        MessageBuilder<M> entry;
        synchronized (this) {
            entry = (MessageBuilder<M>) byType.get(message.getClass());
        }
        if (entry == null) throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on channel " + name);
        if (entry.direction != direction) throw new IllegalArgumentException("Message " + message.getClass().getName() + " is registered " + entry.direction + " on channel " + name + ", not " + direction);
        ByteBuf raw = Unpooled.buffer();
        try {
            raw.writeByte(entry.index);
            if (entry.encoder != null) entry.encoder.accept(message, new PacketBuffer(raw));
            byte[] bytes = new byte[raw.readableBytes()];
            raw.readBytes(bytes);
            return bytes;
        } finally {
            raw.release();
        }
    }

    @SuppressWarnings("unchecked")
    private void deliver(byte[] bytes, ServerPlayerEntity sender) {
        ByteBuf raw = Unpooled.wrappedBuffer(bytes);
        int index = raw.readUnsignedByte();
        MessageBuilder<Object> entry;
        synchronized (this) {
            entry = (MessageBuilder<Object>) byIndex.get(index);
        }
        if (entry == null || entry.decoder == null || entry.consumer == null) {
            System.err.println("[network] " + name + ": no decoder and consumer for message index " + index + ", dropped");
            return;
        }
        Object message = entry.decoder.apply(new PacketBuffer(raw));
        NetworkEvent.Context context = new NetworkEvent.Context(entry.direction, sender);
        entry.consumer.accept(message, () -> context);
        if (!context.getPacketHandled()) {
            System.err.println("[network] " + name + ": message " + entry.type.getName() + " was not marked handled by its consumer");
        }
        context.runQueuedWork();
    }

    private synchronized void add(MessageBuilder<?> entry) {
        if (byIndex.containsKey(entry.index)) throw new IllegalArgumentException("Message index " + entry.index + " is already used on channel " + name);
        if (byType.containsKey(entry.type)) throw new IllegalArgumentException("Message " + entry.type.getName() + " is already registered on channel " + name);
        byIndex.put(entry.index, entry);
        byType.put(entry.type, entry);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int index;
        private final NetworkDirection direction;
        private BiConsumer<M, PacketBuffer> encoder;
        private Function<PacketBuffer, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(SimpleChannel channel, Class<M> type, int index, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.index = index;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, PacketBuffer> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<PacketBuffer, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumer(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            channel.add(this);
        }
    }
}
