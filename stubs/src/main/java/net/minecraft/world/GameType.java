// Stand-in for Minecraft's GameType (not the real game class): the game modes.
package net.minecraft.world;

public enum GameType { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
