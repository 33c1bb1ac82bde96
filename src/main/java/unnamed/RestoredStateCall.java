package unnamed;

import com.ralvalix.ce.gfx.GfxProcessor;

/**
 * Hands the processor's flag to the native instance's upload setting. The flag is fixed at
 * construction.
 */
public final class RestoredStateCall implements Runnable {
    public final GfxProcessor gfxProcessor;
    public final boolean restored;

    public RestoredStateCall(GfxProcessor gfxProcessor, boolean restored) {
        this.gfxProcessor = gfxProcessor;
        this.restored = restored;
    }

    @Override
    public final void run() {
        GfxProcessor.nativeSetSlowUpload(this.gfxProcessor.nativeInstance, this.restored);
    }
}
