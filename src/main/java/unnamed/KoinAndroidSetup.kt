package unnamed

import android.app.Application
import android.content.Context

class KoinAndroidSetup(private val context: Context) : Function1<t96, Unit> {
    override fun invoke(p1: t96) {
        val level = ha6.INFO
        // Android logger at INFO level
        p1.a.b = e96(level)

        // Android context as a definition
        if (p1.a.b.d(level)) {
            p1.a.b.c("[init] declare Android Context")
        }
        // An Application is declared through b96, any other Context through d96.
        when (context) {
            is Application -> s96.c(p1.a, listOf(iw5.g0(false, false, b96(context), 3)), false, 2)
            else -> s96.c(p1.a, listOf(iw5.g0(false, false, d96(context), 3)), false, 2)
        }

        // modules
        val modules = CoreModules.modules
        // With INFO enabled the modules pass through u96 and time and definition count are logged;
        // otherwise s96.c takes them directly.
        if (p1.a.b.d(level)) {
            val duration = iw5.f0(u96(p1, modules))
            // Sums c.size over every value, e.g. entries of 3 and 4 give 7.
            val definitionCount = p1.a.a.a.values.map { it.c.size }.sum()
            p1.a.b.c("loaded $definitionCount definitions - $duration ms")
        } else
            s96.c(p1.a, modules, false, 2)
    }


}
