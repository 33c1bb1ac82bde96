package unnamed;

import com.ralvalix.ce.gfx.GfxProcessor;

/**
 * Commits the processor's pending slide changes: slides of deleted items go, slides of new items
 * are made, then the active state is applied.
 */
public final class CommitCall implements Runnable {
    public final GfxProcessor gfxProcessor;

    public CommitCall(GfxProcessor gfxProcessor) {
        this.gfxProcessor = gfxProcessor;
    }

    @Override
    public final void run() {
        long instance = this.gfxProcessor.nativeInstance;
        this.gfxProcessor.nativeCommitDeleteSlides(instance);
        this.gfxProcessor.nativeCommitCreateSlides(instance);
        this.gfxProcessor.nativeCommitActiveSlidesState(instance);
    }
}
