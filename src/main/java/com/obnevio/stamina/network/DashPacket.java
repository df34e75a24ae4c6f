/*
 * Handles a dash request that carries no data. On the server thread it checks the sender and its
 * stamina capability, spends stamina, sets a cooldown, adds horizontal motion along the player's
 * look and sends the updated stamina data back to that player.
 */
package com.obnevio.stamina.network;

import com.obnevio.stamina.common.StaminaActionEngine;
import com.obnevio.stamina.common.StaminaCapability;
import com.obnevio.stamina.common.StaminaData;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.fml.network.NetworkEvent;

public class DashPacket {

    /**
     * Encode writes nothing and decode builds a fresh instance, so the packet acts as a bare
     * signal.
     */
    public static void encode(DashPacket packet, PacketBuffer buffer) {
    }

    public static DashPacket decode(PacketBuffer buffer) {
        return new DashPacket();
    }

    public static void handle(DashPacket packet, Supplier<NetworkEvent.Context> context) {
        // The checks and the motion change run in the queued task, not in the network callback
        // itself.
        context.get().enqueueWork(() -> {
            ServerPlayerEntity player = context.get().getSender();
            if (player == null || player.func_184812_l_() || player.func_175149_v()) {
                return;
            }

            StaminaCapability.get(player).ifPresent(data -> {
                // Both checks come before any cost, so a refused dash changes nothing.
                if (!data.canDash() || !StaminaActionEngine.canSprint(data)) {
                    return;
                }
                Vector3d look = player.func_70040_Z();
                double horizontal = Math.sqrt(look.field_72450_a * look.field_72450_a + look.field_72449_c * look.field_72449_c);
                // Guards the division below against a near-zero length. It comes before spending,
                // so a near-vertical look costs nothing and sets no cooldown.
                if (horizontal < 0.001D) {
                    return;
                }
                // When spend returns false, the method stops before the cooldown and motion are
                // set.
                if (!StaminaActionEngine.spend(player, data, 14.0F)) {
                    return;
                }

                data.setDashCooldown(34);

                // With look components 0.6 and 0.8, horizontal is 1.0, so a speed of 0.64 adds
                // 0.384 and 0.512 to the two motion components.
                double dashSpeed = player.func_70090_H() ? 0.34D : 0.64D;
                Vector3d motion = player.func_213322_ci();
                double dirX = look.field_72450_a / horizontal;
                double dirZ = look.field_72449_c / horizontal;
                // When func_233570_aj_ is true, the vertical motion is raised to at least 0.06.
                // Otherwise it is kept as it is.
                player.func_213293_j(
                    motion.field_72450_a + dirX * dashSpeed,
                    player.func_233570_aj_() ? Math.max(motion.field_72448_b, 0.06D) : motion.field_72448_b,
                    motion.field_72449_c + dirZ * dashSpeed
                );
                player.field_70133_I = true;
                player.func_70031_b(true);
                NetworkHandler.sendTo(player, data);
            });
        });
        // This runs right after queueing, before the queued task has run.
        context.get().setPacketHandled(true);
    }
}
