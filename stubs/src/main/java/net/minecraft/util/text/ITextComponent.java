// Stand-in for Minecraft's ITextComponent (not the real game class): a text that reads as a string.
package net.minecraft.util.text;

public interface ITextComponent {
    String getString();
}
