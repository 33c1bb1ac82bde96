/*
 * Wraps the processor's native logo read in a Callable so that it can run on any executor. call
 * passes the processor's own native handle, and that handle is read when call runs, not at
 * construction.
 */
package unnamed;

import com.ralvalix.ce.gfx.GfxProcessor;
import com.ralvalix.ce.gfx.JniGfxLogo;
import java.util.concurrent.Callable;

/**
 * Reads the logos the processor keeps.
 */
public final class LoadLogosCall implements Callable<JniGfxLogo[]> {
    public final GfxProcessor gfxProcessor;

    public LoadLogosCall(GfxProcessor gfxProcessor) {
        this.gfxProcessor = gfxProcessor;

    }

    @Override
    public final JniGfxLogo[] call() {
        return this.gfxProcessor.nativeGetLogos(this.gfxProcessor.nativeInstance);
    }
}
