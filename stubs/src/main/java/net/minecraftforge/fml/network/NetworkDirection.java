// Stand-in for Forge's NetworkDirection (not the real Forge class): which way a play message travels.
package net.minecraftforge.fml.network;

public enum NetworkDirection {
    PLAY_TO_CLIENT, PLAY_TO_SERVER
}
