// Stand-in for Forge's EventPriority (not the real Forge class): listener order on a bus, HIGHEST runs first.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
