package unnamed;

import com.ralvalix.ce.gfx.GfxProcessor;
import com.ralvalix.ce.gfx.JniGfxItem;
import java.util.concurrent.Callable;

/**
 * Reads the full-screen item the processor keeps for an over-the-shoulder item id; null when there is none.
 */
public final class GetItemCall implements Callable<JniGfxItem> {
    public final GfxProcessor gfxProcessor;
    public final String id;

    public GetItemCall(GfxProcessor gfxProcessor, String id) {
        this.gfxProcessor = gfxProcessor;
        this.id = id;
    }

    @Override
    public final JniGfxItem call() {
        return this.gfxProcessor.nativeGetFullscreenForOverShoulder(this.gfxProcessor.nativeInstance, this.id);
    }
}
