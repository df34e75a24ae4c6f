// Stand-in for Minecraft's PlayerEntity (not the real game class): XP levels, game mode, inventory, status messages and the open container.
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.GameType;
import net.minecraft.world.World;

public class PlayerEntity extends LivingEntity {
    public int field_71068_ca;
    public GameType gameMode = GameType.SURVIVAL;
    public boolean containerOpen;
    public final PlayerInventory field_71071_by = new PlayerInventory();

    public PlayerEntity(World world) {
        super(world);
    }

    public void func_82242_a(int levels) {
        field_71068_ca = Math.max(0, field_71068_ca + levels);
    }

    /**
     * Prints the text instead of showing it in chat or above the hotbar, as the game's client
     * does.
     */
    public void func_146105_b(ITextComponent message, boolean actionBar) {
        Minecraft.func_71410_x().print((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
    }

    public boolean func_184812_l_() {
        return gameMode == GameType.CREATIVE;
    }

    public boolean func_175149_v() {
        return gameMode == GameType.SPECTATOR;
    }

    public void func_71053_j() {
        containerOpen = false;
    }
}
