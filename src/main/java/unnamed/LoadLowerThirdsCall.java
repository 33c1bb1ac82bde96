/*
 * Wraps the processor's native lower-third read in a Callable so that it can run on any executor.
 * call passes the processor's native handle, and that handle is read when call runs, not when the
 * object is built.
 */
package unnamed;

import com.ralvalix.ce.gfx.GfxProcessor;
import com.ralvalix.ce.gfx.JniGfxLowerThird;
import java.util.concurrent.Callable;

/**
 * Reads the lower thirds the processor keeps.
 */
public final class LoadLowerThirdsCall implements Callable<JniGfxLowerThird[]> {
    public final GfxProcessor gfxProcessor;

    public LoadLowerThirdsCall(GfxProcessor gfxProcessor) {
        this.gfxProcessor = gfxProcessor;

    }

    @Override
    public final JniGfxLowerThird[] call() {
        return this.gfxProcessor.nativeGetLowerThirds(this.gfxProcessor.nativeInstance);
    }
}
