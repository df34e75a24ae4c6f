// Stand-in for Forge's FMLCommonSetupEvent (not the real Forge class): posted on each mod bus after the mods are constructed.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
