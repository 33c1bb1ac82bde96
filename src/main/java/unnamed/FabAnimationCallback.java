package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A FabImpl.InternalCallback that only stores a FloatingActionButton and a FloatingActionButton.a
 * instance for later use.
 */
public class FabAnimationCallback implements FabImpl.InternalCallback {
	public final FloatingActionButton fab;
	public final FloatingActionButton.a listener;

	public FabAnimationCallback(final FloatingActionButton fab, final FloatingActionButton.a listener) {
		this.fab = fab;
		this.listener = listener;
	}
}
