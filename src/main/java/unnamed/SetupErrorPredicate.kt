package unnamed

import io.reactivex.functions.Predicate

/**
 * Auto setup goes on past a camera whose saved Wi-Fi could not be looked up or offered.
 */
object SetupErrorPredicate : Predicate<Throwable> {
    override fun test(error: Throwable): Boolean = true
}
