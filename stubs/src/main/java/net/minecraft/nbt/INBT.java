// Stand-in for Minecraft's INBT (not the real game class): any saved tag.
package net.minecraft.nbt;

public interface INBT {
}
