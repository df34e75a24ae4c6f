// Stand-in for Minecraft's GameSettings (not the real game class): the hide-GUI flag and the key bindings, vanilla and registered.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.settings.KeyBinding;
import org.lwjgl.glfw.GLFW;

public class GameSettings {
    public boolean field_74319_N;
    public final KeyBinding field_74351_w = new KeyBinding("key.forward", GLFW.GLFW_KEY_W, "key.categories.movement");
    public final KeyBinding field_74370_x = new KeyBinding("key.left", GLFW.GLFW_KEY_A, "key.categories.movement");
    public final KeyBinding field_74368_y = new KeyBinding("key.back", GLFW.GLFW_KEY_S, "key.categories.movement");
    public final KeyBinding field_74366_z = new KeyBinding("key.right", GLFW.GLFW_KEY_D, "key.categories.movement");
    public final KeyBinding field_74314_A = new KeyBinding("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    public final KeyBinding field_228046_af_ = new KeyBinding("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
    public final KeyBinding field_151444_V = new KeyBinding("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL, "key.categories.movement");
    public final KeyBinding field_151445_Q = new KeyBinding("key.inventory", GLFW.GLFW_KEY_E, "key.categories.inventory");
    public final KeyBinding field_186718_X = new KeyBinding("key.swapOffhand", GLFW.GLFW_KEY_F, "key.categories.inventory");
    public final KeyBinding field_74316_C = new KeyBinding("key.drop", GLFW.GLFW_KEY_Q, "key.categories.inventory");
    public final KeyBinding field_74313_G = new KeyBinding("key.use", GLFW.GLFW_MOUSE_BUTTON_RIGHT, "key.categories.gameplay");
    public final KeyBinding field_74312_F = new KeyBinding("key.attack", GLFW.GLFW_MOUSE_BUTTON_LEFT, "key.categories.gameplay");
    public final KeyBinding field_74322_I = new KeyBinding("key.pickItem", GLFW.GLFW_MOUSE_BUTTON_MIDDLE, "key.categories.gameplay");
    public final KeyBinding keyBindChat = new KeyBinding("key.chat", GLFW.GLFW_KEY_T, "key.categories.multiplayer");
    /**
     * The game keeps its bindings in a KeyBinding array that also holds hotbar, screenshot,
     * perspective and other keys; here only these fourteen sit in a growable list.
     */
    public final List<KeyBinding> keyBindings = new ArrayList<>(Arrays.asList(field_74312_F, field_74313_G, field_74351_w, field_74370_x,
            field_74368_y, field_74366_z, field_74314_A, field_228046_af_, field_151444_V, field_74316_C, field_151445_Q, keyBindChat,
            field_74322_I, field_186718_X));
}
