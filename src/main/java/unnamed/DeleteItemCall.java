package unnamed;

import com.ralvalix.ce.gfx.GfxProcessor;

/**
 * Deletes an item from the processor; its slides go on the next commit.
 */
public final class DeleteItemCall implements Runnable {
    public final GfxProcessor gfxProcessor;
    public final String id;

    public DeleteItemCall(GfxProcessor gfxProcessor, String id) {
        this.gfxProcessor = gfxProcessor;
        this.id = id;
    }

    @Override
    public final void run() {
        this.gfxProcessor.nativeDeleteItem(this.gfxProcessor.nativeInstance, this.id);
    }
}
