package unnamed;

import com.ralvalix.ce.gfx.GfxProcessor;

/**
 * Invalidates the processor's native state before its instance is destroyed.
 */
public final class ReleaseCall implements Runnable {
    public final GfxProcessor gfxProcessor;

    public ReleaseCall(GfxProcessor gfxProcessor) {
        this.gfxProcessor = gfxProcessor;
    }

    @Override
    public final void run() {
        this.gfxProcessor.nativeInvalidate(this.gfxProcessor.nativeInstance);
    }
}
