package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Base of the use cases that answer with a flow; the subclass builds the flow for its parameters.
 */
abstract class FlowUseCase<in P, R>(
    val dispatcherProvider: DispatcherProvider
) {
    abstract fun requestUpdate(parameters: P): Flow<R>
}
