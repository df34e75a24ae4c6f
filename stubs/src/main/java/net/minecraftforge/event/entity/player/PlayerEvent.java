// Stand-in for Forge's PlayerEvent (not the real Forge class): player events for cloning, log-in, respawn, dimension change and break speed.
package net.minecraftforge.event.entity.player;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
    private final PlayerEntity player;

    public PlayerEvent(PlayerEntity player) {
        super(player);
        this.player = player;
    }

    public PlayerEntity getPlayer() {
        return player;
    }

    public static class Clone extends PlayerEvent {
        private final PlayerEntity original;
        private final boolean wasDeath;

        public Clone(PlayerEntity player, PlayerEntity original, boolean wasDeath) {
            super(player);
            this.original = original;
            this.wasDeath = wasDeath;
        }

        public PlayerEntity getOriginal() {
            return original;
        }

        public boolean isWasDeath() {
            return wasDeath;
        }
    }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(PlayerEntity player) {
            super(player);
        }
    }

    /**
     * Forge's respawn event also tells whether the End was conquered; this stub does not.
     */
    public static class PlayerRespawnEvent extends PlayerEvent {
        public PlayerRespawnEvent(PlayerEntity player) {
            super(player);
        }
    }

    /**
     * Forge gives from and to as dimension RegistryKey<World> values; this stub uses plain
     * strings.
     */
    public static class PlayerChangedDimensionEvent extends PlayerEvent {
        private final String from;
        private final String to;

        public PlayerChangedDimensionEvent(PlayerEntity player, String from, String to) {
            super(player);
            this.from = from;
            this.to = to;
        }

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }
    }

    /**
     * Forge's BreakSpeed also carries the block position; this stub has none.
     */
    public static class BreakSpeed extends PlayerEvent {
        private final BlockState state;
        private final float originalSpeed;
        private float newSpeed;

        public BreakSpeed(PlayerEntity player, BlockState state, float originalSpeed) {
            super(player);
            this.state = state;
            this.originalSpeed = originalSpeed;
            this.newSpeed = originalSpeed;
        }

        @Override
        public boolean isCancelable() {
            return true;
        }

        public BlockState getState() {
            return state;
        }

        public float getOriginalSpeed() {
            return originalSpeed;
        }

        public float getNewSpeed() {
            return newSpeed;
        }

        public void setNewSpeed(float newSpeed) {
            this.newSpeed = newSpeed;
        }
    }
}
