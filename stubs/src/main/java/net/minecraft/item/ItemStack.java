// Stand-in for Minecraft's ItemStack (not the real game class): a named stack of items.
package net.minecraft.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack("air", 0);
    public final String item;
    public final int count;

    public ItemStack(String item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return count <= 0;
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
