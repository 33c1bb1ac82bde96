/*
 * Event loop tied to a thread fixed at construction; getThread returns that thread.
 */
package unnamed;

public final class ThreadBoundEventLoop extends EventLoopBase {
    public final Thread thread;

    public ThreadBoundEventLoop(Thread thread) {
        super();
        this.thread = thread;
    }

    @Override
    public Thread getThread() {
        return this.thread;
    }
}
