// Stand-in for Minecraft's WorldSummary (not the real game class): one saved world's folder name, display name, mode and hardcore flag.
package net.minecraft.world.storage;

public class WorldSummary {
    private final String folder;
    private final String name;
    public final boolean hardcore;
    public final String gameMode;

    public WorldSummary(String folder, String name, boolean hardcore, String gameMode) {
        this.folder = folder;
        this.name = name;
        this.hardcore = hardcore;
        this.gameMode = gameMode;
    }

    public String func_75786_a() {
        return folder;
    }

    public String func_75788_b() {
        return name;
    }
}
