package unnamed

import android.content.Context

/**
 * Koin factory wrapping the Android Context from the scope in AppContextHolder2.
 */
object ContextFactory2 : Function2<KoinScope, ParametersHolder, AppContextHolder2> {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this

    override fun invoke(p1: KoinScope, p2: ParametersHolder): AppContextHolder2 {
        return AppContextHolder2(
            (p1).get<Context>()
        )
    }
}
