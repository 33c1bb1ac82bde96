/*
 * Callable that always returns a success Resource built with true and false.
 */
package unnamed

import java.util.concurrent.Callable

object TrueResultCallable : Callable<Resource.Success<Boolean>> {

    override fun call(): Resource.Success<Boolean> {
        return Resource.Success(true, false)
    }
}
