package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Gives use cases the dispatchers they run on: `dispatcher()` for their work, `io()` for file and
 * network access.
 */
open class DispatcherProvider {
    open fun dispatcher(): CoroutineDispatcher = Dispatchers.Default
    open fun io(): CoroutineDispatcher = Dispatchers.IO
}
