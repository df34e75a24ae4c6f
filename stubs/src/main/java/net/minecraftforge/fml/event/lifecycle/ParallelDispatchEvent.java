// Stand-in for Forge's ParallelDispatchEvent (not the real Forge class): a setup event whose queued work runs on the main thread after its listeners.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    private final List<Runnable> queued = new ArrayList<>();

    public void enqueueWork(Runnable work) {
        synchronized (queued) {
            queued.add(work);
        }
    }

    // Used by the stand-in's ModLoader: runs the queued work in order, including work queued meanwhile.
    public void runQueuedWork() {
        for (int i = 0; ; i++) {
            Runnable work;
            synchronized (queued) {
                if (i >= queued.size()) return;
                work = queued.get(i);
            }
            work.run();
        }
    }
}
