// Stand-in for Forge's PacketDistributor (not the real Forge class): picks who a server-to-client message goes to.
package net.minecraftforge.fml.network;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;

public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayerEntity> PLAYER = new PacketDistributor<>();

    private PacketDistributor() {
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget((ServerPlayerEntity) Objects.requireNonNull(input.get(), "target player"));
    }

    public static class PacketTarget {
        public final ServerPlayerEntity player;

        PacketTarget(ServerPlayerEntity player) {
            this.player = player;
        }
    }
}
