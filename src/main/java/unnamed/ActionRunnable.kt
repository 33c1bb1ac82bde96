package unnamed

/**
 * Adapts a Kotlin lambda to im5, so run() just invokes the action.
 */
internal class ActionRunnable(private val action: () -> Unit) : im5 {
    override fun run() {
        action()
    }
}
