// Stand-in for Minecraft's GameRules (not the real game class): the default rules, which the stand-in does not vary.
package net.minecraft.world;

public class GameRules {
}
