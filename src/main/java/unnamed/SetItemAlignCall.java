/*
 * Captures a gfx processor, an item id and an alignment; run passes them with the processor's
 * nativeInstance to nativeUpdateItemAlign, on whichever thread runs it.
 */
package unnamed;

import com.ralvalix.ce.gfx.GfxProcessor;

/**
 * Moves an item to another corner (a JniGfxItem ALIGN_ value).
 */
public final class SetItemAlignCall implements Runnable {
    public final GfxProcessor gfxProcessor;
    public final String id;
    public final int align;

    public SetItemAlignCall(GfxProcessor gfxProcessor, String id, int align) {
        this.gfxProcessor = gfxProcessor;
        this.id = id;
        this.align = align;
    }

    @Override
    public final void run() {
        this.gfxProcessor.nativeUpdateItemAlign(this.gfxProcessor.nativeInstance, this.id, this.align);
    }
}
