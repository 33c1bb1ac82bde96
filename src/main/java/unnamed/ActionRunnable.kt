package unnamed

import io.reactivex.functions.Action

/**
 * Adapts a Kotlin lambda to Action, so run() just invokes the action.
 */
internal class ActionRunnable(private val action: () -> Unit) : Action {
    override fun run() {
        action()
    }
}
