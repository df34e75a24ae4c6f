// Stand-in for Minecraft's Difficulty (not the real game class): the difficulty levels.
package net.minecraft.world;

public enum Difficulty { PEACEFUL, EASY, NORMAL, HARD }
