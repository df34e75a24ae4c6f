// Stand-in for Forge's DistExecutor (not the real Forge class): runs code only when the game runs as the given dist.
package net.minecraftforge.fml;

import java.io.Serializable;
import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor {
    public interface SafeRunnable extends Runnable, Serializable {
    }

    private DistExecutor() {
    }

    public static void safeRunWhenOn(Dist dist, Supplier<SafeRunnable> toRun) {
        if (dist == ModLoader.dist()) toRun.get().run();
    }
}
