// Stand-in for Forge's GuiScreenEvent (not the real Forge class): a screen was drawn, or is being clicked.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.screen.Screen;
import net.minecraftforge.eventbus.api.Event;

public class GuiScreenEvent extends Event {
    private final Screen gui;

    public GuiScreenEvent(Screen gui) {
        this.gui = gui;
    }

    public Screen getGui() {
        return gui;
    }

    /**
     * Forge also posts a cancelable DrawScreenEvent.Pre before a screen is drawn; this stub
     * defines only Post.
     */
    public static class DrawScreenEvent extends GuiScreenEvent {
        private final MatrixStack matrixStack;
        private final int mouseX;
        private final int mouseY;
        private final float renderPartialTicks;

        public DrawScreenEvent(Screen gui, MatrixStack matrixStack, int mouseX, int mouseY, float renderPartialTicks) {
            super(gui);
            this.matrixStack = matrixStack;
            this.mouseX = mouseX;
            this.mouseY = mouseY;
            this.renderPartialTicks = renderPartialTicks;
        }

        public MatrixStack getMatrixStack() { return matrixStack; }
        public int getMouseX() { return mouseX; }
        public int getMouseY() { return mouseY; }
        public float getRenderPartialTicks() { return renderPartialTicks; }

        public static class Post extends DrawScreenEvent {
            public Post(Screen gui, MatrixStack matrixStack, int mouseX, int mouseY, float renderPartialTicks) {
                super(gui, matrixStack, mouseX, mouseY, renderPartialTicks);
            }
        }
    }

    public static class MouseClickedEvent extends GuiScreenEvent {
        private final double mouseX;
        private final double mouseY;
        private final int button;

        public MouseClickedEvent(Screen gui, double mouseX, double mouseY, int button) {
            super(gui);
            this.mouseX = mouseX;
            this.mouseY = mouseY;
            this.button = button;
        }

        public double getMouseX() { return mouseX; }
        public double getMouseY() { return mouseY; }
        public int getButton() { return button; }

        public static class Pre extends MouseClickedEvent {
            public Pre(Screen gui, double mouseX, double mouseY, int button) {
                super(gui, mouseX, mouseY, button);
            }

            @Override
            public boolean isCancelable() {
                return true;
            }
        }
    }
}
