package unnamed;

import com.ralvalix.ce.gfx.GfxProcessor;

/**
 * Shows or hides an item on the program output, with the time it was activated.
 */
public final class SetItemActiveCall implements Runnable {
    public final GfxProcessor gfxProcessor;
    public final String id;
    public final boolean active;
    public final long activatedAt;

    public SetItemActiveCall(GfxProcessor gfxProcessor, String id, boolean active, long activatedAt) {
        this.gfxProcessor = gfxProcessor;
        this.id = id;
        this.active = active;
        this.activatedAt = activatedAt;
    }

    @Override
    public final void run() {
        this.gfxProcessor.nativeSetActiveItem(this.gfxProcessor.nativeInstance, this.id, this.active, this.activatedAt);
    }
}
