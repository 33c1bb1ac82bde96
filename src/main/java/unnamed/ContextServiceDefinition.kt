/*
 * Koin definition that resolves the Android Context from the scope and constructs a
 * NetworkPasswordStore with it; the definition parameters are not read.
 */
package unnamed

import android.content.Context
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters

internal object ContextServiceDefinition : Function2<Scope, DefinitionParameters, NetworkPasswordStore> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): NetworkPasswordStore {
        val context = scope.get<Context>()
        return NetworkPasswordStore(context)
    }
}
