/*
 * Wraps a Callable as a suspend function that stores the scope it is given, then returns the
 * callable's result.
 */
package unnamed

import java.util.concurrent.Callable

class CallableSuspendLambda(val callable: Callable<*>) : suspend (CoroutineScopeLike) -> Any? {
        lateinit var scope: CoroutineScopeLike
        override suspend operator fun invoke(scope: CoroutineScopeLike) = run {
            this.scope = scope
            callable.call()
        }
    }
