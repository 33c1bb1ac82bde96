package unnamed;

import com.ralvalix.ce.gfx.GfxProcessor;
import com.ralvalix.ce.gfx.JniGfxApiError;
import com.ralvalix.ce.gfx.JniGfxLogo;
import java.util.concurrent.Callable;

/**
 * Creates a Logo item in the processor; the result carries the new item's id.
 */
public final class CreateLogoCall implements Callable<JniGfxApiError> {
    public final GfxProcessor gfxProcessor;
    public final JniGfxLogo item;

    public CreateLogoCall(GfxProcessor gfxProcessor, JniGfxLogo item) {
        this.gfxProcessor = gfxProcessor;
        this.item = item;
    }

    @Override
    public final JniGfxApiError call() {
        return this.gfxProcessor.nativeCreateLogo(this.gfxProcessor.nativeInstance, this.item);
    }
}
