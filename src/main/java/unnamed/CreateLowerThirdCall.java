package unnamed;

import com.ralvalix.ce.gfx.GfxProcessor;
import com.ralvalix.ce.gfx.JniGfxApiError;
import com.ralvalix.ce.gfx.JniGfxLowerThird;
import java.util.concurrent.Callable;

/**
 * Creates a LowerThird item in the processor; the result carries the new item's id.
 */
public final class CreateLowerThirdCall implements Callable<JniGfxApiError> {
    public final GfxProcessor gfxProcessor;
    public final JniGfxLowerThird item;

    public CreateLowerThirdCall(GfxProcessor gfxProcessor, JniGfxLowerThird item) {
        this.gfxProcessor = gfxProcessor;
        this.item = item;
    }

    @Override
    public final JniGfxApiError call() {
        return this.gfxProcessor.nativeCreateLowerThird(this.gfxProcessor.nativeInstance, this.item);
    }
}
