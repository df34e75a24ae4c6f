// Stand-in for Forge's FMLClientSetupEvent (not the real Forge class): posted on each mod bus after common setup, on the client dist only.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
