/*
 * Wraps the processor's native over-the-shoulder read in a Callable so that it can run on any
 * executor. call passes the processor's native handle, and that handle is read when call runs, not
 * when the object is built.
 */
package unnamed;

import com.ralvalix.ce.gfx.GfxProcessor;
import com.ralvalix.ce.gfx.JniGfxItem;
import java.util.concurrent.Callable;

/**
 * Reads the over-the-shoulder items the processor keeps.
 */
public final class LoadOverShouldersCall implements Callable<JniGfxItem[]> {
    public final GfxProcessor gfxProcessor;

    public LoadOverShouldersCall(GfxProcessor gfxProcessor) {
        this.gfxProcessor = gfxProcessor;

    }

    @Override
    public final JniGfxItem[] call() {
        return this.gfxProcessor.nativeGetOverShoulders(this.gfxProcessor.nativeInstance);
    }
}
