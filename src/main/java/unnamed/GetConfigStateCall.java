package unnamed;

import com.ralvalix.ce.gfx.GfxProcessor;

import java.util.concurrent.Callable;

/**
 * Reads the processor's current config as the text that is saved to disk.
 */
public final class GetConfigStateCall implements Callable<String> {
    public final GfxProcessor gfxProcessor;

    public GetConfigStateCall(GfxProcessor gfxProcessor) {
        this.gfxProcessor = gfxProcessor;
    }

    @Override
    public final String call() {
        return this.gfxProcessor.nativeGetConfigCurrentState(this.gfxProcessor.nativeInstance);
    }
}
