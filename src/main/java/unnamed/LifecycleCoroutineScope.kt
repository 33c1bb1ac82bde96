package unnamed

/**
 * Subclasses provide lifecycle; both helpers start work through launch.
 */
abstract class LifecycleCoroutineScope : ScopeHolder {

    abstract val lifecycle: Lifecycle

    // Launches a coroutine that runs [block] once [lifecycle] is at least RESUMED.
    fun launchWhenResumed(block: suspend ScopeHolder.() -> Unit): CoroutineJob = launch {
        lifecycle.whenResumed(block)
    }

    // Launches a coroutine that runs [block] once [lifecycle] is at least STARTED.
    fun launchWhenStarted(block: suspend ScopeHolder.() -> Unit): CoroutineJob = launch {
        lifecycle.whenStarted(block)
    }
}
