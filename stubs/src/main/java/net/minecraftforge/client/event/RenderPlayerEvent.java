// Stand-in for Forge's RenderPlayerEvent (not the real Forge class): a player is drawn between Pre (cancelable) and Post.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.entity.PlayerRenderer;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * Unlike Forge's event, this stub carries no render buffers or packed light value.
 */
public class RenderPlayerEvent extends PlayerEvent {
    private final PlayerRenderer renderer;
    private final float partialRenderTick;
    private final MatrixStack matrixStack;

    public RenderPlayerEvent(PlayerEntity player, PlayerRenderer renderer, float partialRenderTick, MatrixStack matrixStack) {
        super(player);
        this.renderer = renderer;
        this.partialRenderTick = partialRenderTick;
        this.matrixStack = matrixStack;
    }

    public PlayerRenderer getRenderer() { return renderer; }
    public float getPartialRenderTick() { return partialRenderTick; }
    public MatrixStack getMatrixStack() { return matrixStack; }

    public static class Pre extends RenderPlayerEvent {
        public Pre(PlayerEntity player, PlayerRenderer renderer, float partialRenderTick, MatrixStack matrixStack) {
            super(player, renderer, partialRenderTick, matrixStack);
        }

        @Override
        public boolean isCancelable() {
            return true;
        }
    }

    public static class Post extends RenderPlayerEvent {
        public Post(PlayerEntity player, PlayerRenderer renderer, float partialRenderTick, MatrixStack matrixStack) {
            super(player, renderer, partialRenderTick, matrixStack);
        }
    }
}
