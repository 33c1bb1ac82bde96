/*
 * Builds a ClockSync from the Context registered in the Koin scope; the definition parameters are
 * not used.
 */
package unnamed

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextServiceFactory9 : Function2<Scope, DefinitionParameters, ClockSync> {
    override fun invoke(p1: Scope, p2: DefinitionParameters) = ClockSync(
        p1.get(Context::class, null, null)
    )
}
