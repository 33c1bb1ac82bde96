/*
 * Implements every lifecycle hook as a no-op.
 */
package unnamed;

public class EmptyCallback implements LifecycleHooks {
	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onRelease() {
	}
}
