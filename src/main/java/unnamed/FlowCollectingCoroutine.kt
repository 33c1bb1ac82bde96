package unnamed

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/**
 * Collects [flow] and emits every value into the given scope.
 */
class FlowCollectingCoroutine(private val flow: Flow<*>) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        // Suspends for the whole life of the flow; each value is emitted in order.
        flow.collect {
            scope.emit(it)
        }
    }
}
