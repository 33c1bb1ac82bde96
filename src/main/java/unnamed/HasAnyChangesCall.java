package unnamed;

import com.ralvalix.ce.gfx.GfxProcessor;

import java.util.concurrent.Callable;

/**
 * Asks whether the processor's items changed since the last commit.
 */
public final class HasAnyChangesCall implements Callable<Boolean> {
    public final GfxProcessor gfxProcessor;

    public HasAnyChangesCall(GfxProcessor gfxProcessor) {
        this.gfxProcessor = gfxProcessor;
    }

    @Override
    public final Boolean call() {
        return this.gfxProcessor.nativeHasAnyChanges(this.gfxProcessor.nativeInstance);
    }
}
