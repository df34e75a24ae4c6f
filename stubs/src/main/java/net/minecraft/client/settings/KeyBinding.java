// Stand-in for Minecraft's KeyBinding (not the real game class): a named key that is held down and counts its presses.
package net.minecraft.client.settings;

public class KeyBinding {
    private final String description;
    private final int key;
    private final String category;
    private boolean down;
    private int presses;

    public KeyBinding(String description, int key, String category) {
        this.description = description;
        this.key = key;
        this.category = category;
    }

    public String getKeyDescription() {
        return description;
    }

    public String getKeyCategory() {
        return category;
    }

    public int getKey() {
        return key;
    }

    /** Takes one counted press, as the game's isPressed does. */
    public boolean func_151468_f() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    public boolean func_151470_d() {
        return down;
    }

    public void func_225593_a_(boolean pressed) {
        down = pressed;
    }

    /** A key-down from the keyboard: held, and one more press to take. */
    public void press() {
        down = true;
        presses++;
    }

    public void release() {
        down = false;
    }

    /** What the game does to every key when a screen opens: up, and no press left to take. */
    public void unpress() {
        down = false;
        presses = 0;
    }
}
