/*
 * Abstract coroutine dispatcher that can be closed and exposes its executor. Its companion key
 * lets a lookup in a coroutine context return the dispatcher only when it is an
 * ExecutorDispatcher, and null otherwise.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import java.io.Closeable
import java.util.concurrent.Executor
import kotlin.coroutines.AbstractCoroutineContextKey

abstract class ExecutorDispatcher() : CoroutineDispatcher(), Closeable {
    public abstract fun executor(): Executor

    @ExperimentalStdlibApi
    public companion object ExecutorDispatcherKey : AbstractCoroutineContextKey<CoroutineDispatcher, ExecutorDispatcher>(
        CoroutineDispatcher,
        { it as? ExecutorDispatcher }
    )
}
