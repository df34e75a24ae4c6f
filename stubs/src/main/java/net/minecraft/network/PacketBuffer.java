// Stand-in for Minecraft's PacketBuffer (not the real game class): reads and writes message fields over a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class PacketBuffer {
    private final ByteBuf buf;

    public PacketBuffer(ByteBuf buf) {
        this.buf = buf;
    }

    public PacketBuffer writeFloat(float value) {
        buf.writeFloat(value);
        return this;
    }

    public PacketBuffer writeInt(int value) {
        buf.writeInt(value);
        return this;
    }

    public PacketBuffer writeBoolean(boolean value) {
        buf.writeBoolean(value);
        return this;
    }

    public float readFloat() {
        return buf.readFloat();
    }

    public int readInt() {
        return buf.readInt();
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }
}
