/*
 * Reusable callback that logs each Throwable it receives at error level through Timber.
 */
package unnamed

import timber.log.Timber

import kotlin.jvm.functions.Function1

object ErrorLogFunction : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) = Timber.e(throwable)
}
