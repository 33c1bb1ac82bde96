/*
 * Wraps one native slow-upload switch for a GfxProcessor as a Runnable, so nativeSetSlowUpload
 * receives the processor's native handle and the captured flag on whichever thread runs it.
 */
package unnamed;

import com.bridalio.jni.JniBaseObject;
import com.ralvalix.ce.gfx.GfxProcessor;

public final class SlowUploadRunnable implements Runnable {
    public final GfxProcessor gfxProcessor;
    public final boolean enabled;

    public SlowUploadRunnable(GfxProcessor gfxProcessor, boolean enabled) {
        this.gfxProcessor = gfxProcessor;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        JniBaseObject processor = this.gfxProcessor;
        boolean enabled = this.enabled;
        GfxProcessor.nativeSetSlowUpload(processor.nativeInstance, enabled);
    }
}
