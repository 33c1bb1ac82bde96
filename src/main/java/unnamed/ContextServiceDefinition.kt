package unnamed

import android.content.Context
import kotlin.jvm.functions.Function2

/**
 * Gives the password store the scope's Context; the parameters are unused.
 */
internal object ContextServiceDefinition : Function2<Scope, ka6, NetworkPasswordStore> {
    override fun invoke(
        scope: Scope,
        parameters: ka6
    ): NetworkPasswordStore {
        val context = scope.get<Context>()
        return NetworkPasswordStore(context)
    }
}
