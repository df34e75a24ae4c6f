// Stand-in for Minecraft's WorldSettings (not the real game class): a new world's name, mode, hardcore flag and difficulty.
package net.minecraft.world;

import net.minecraft.util.datafix.codec.DatapackCodec;

public final class WorldSettings {
    public final String name;
    public final GameType gameType;
    public final boolean hardcore;
    public final Difficulty difficulty;

    public WorldSettings(String name, GameType gameType, boolean hardcore, Difficulty difficulty, boolean commandsAllowed, GameRules gameRules, DatapackCodec datapacks) {
        this.name = name;
        this.gameType = gameType;
        this.hardcore = hardcore;
        this.difficulty = difficulty;
    }
}
