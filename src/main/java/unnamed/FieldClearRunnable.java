/*
 * A Runnable that, when run, sets the value field of the ValueOwner given at construction to null.
 */
package unnamed;

public final class FieldClearRunnable implements Runnable {
    public final ValueOwner target;

    public FieldClearRunnable(final ValueOwner owner) {
        this.target = owner;
    }

    @Override
    public final void run() {
        this.target.value = null;
    }
}
