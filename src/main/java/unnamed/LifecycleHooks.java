/*
 * Declares start, stop and release callbacks, with no arguments or results.
 */
package unnamed;

public interface LifecycleHooks {
	void onStart();

	void onStop();

	void onRelease();
}
