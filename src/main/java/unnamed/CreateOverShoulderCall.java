/*
 * Wraps one native create call in a Callable: nothing runs until call(), which returns the native
 * error result unchanged.
 */
package unnamed;

import com.ralvalix.ce.gfx.GfxProcessor;
import com.ralvalix.ce.gfx.JniGfxApiError;
import com.ralvalix.ce.gfx.JniGfxOverShoulder;
import java.util.concurrent.Callable;

/**
 * Creates a OverShoulder item in the processor; the result carries the new item's id.
 */
public final class CreateOverShoulderCall implements Callable<JniGfxApiError> {
    public final GfxProcessor gfxProcessor;
    public final JniGfxOverShoulder item;

    public CreateOverShoulderCall(GfxProcessor gfxProcessor, JniGfxOverShoulder item) {
        this.gfxProcessor = gfxProcessor;
        this.item = item;
    }

    @Override
    public final JniGfxApiError call() {
        // nativeInstance is read when call() runs, not when this object is built.
        return this.gfxProcessor.nativeCreateOverShoulder(this.gfxProcessor.nativeInstance, this.item);
    }
}
