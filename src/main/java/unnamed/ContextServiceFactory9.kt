package unnamed

import android.content.Context

/**
 * ClockSync's only dependency is the Context resolved through p1.
 */
object ContextServiceFactory9 : Function2<qa6, ka6, ClockSync> {
    override fun invoke(p1: qa6, p2: ka6) = ClockSync(
        p1.get(Context::class, null, null)
    )
}
