// Stand-in for Forge's RenderHandEvent (not the real Forge class): a first-person hand is about to be drawn; cancelable.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.util.Hand;
import net.minecraftforge.eventbus.api.Event;

/**
 * Forge's event also gives the item stack, equip progress, light and render buffers, which this
 * stub leaves out.
 */
public class RenderHandEvent extends Event {
    private final Hand hand;
    private final MatrixStack matrixStack;
    private final float partialTicks;
    private final float swingProgress;

    public RenderHandEvent(Hand hand, MatrixStack matrixStack, float partialTicks, float swingProgress) {
        this.hand = hand;
        this.matrixStack = matrixStack;
        this.partialTicks = partialTicks;
        this.swingProgress = swingProgress;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    public Hand getHand() { return hand; }
    public MatrixStack getMatrixStack() { return matrixStack; }
    public float getPartialTicks() { return partialTicks; }
    public float getSwingProgress() { return swingProgress; }
}
