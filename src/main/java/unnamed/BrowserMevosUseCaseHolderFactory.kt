/*
 * Koin definition building BrowserMevosUseCaseHolder from one scope dependency resolved by type
 * without qualifier or parameters; definition parameters go unused.
 */
package unnamed

import kotlin.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BrowserMevosUseCaseHolderFactory : Function2<Scope, DefinitionParameters, BrowserMevosUseCaseHolder> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): BrowserMevosUseCaseHolder {
        return BrowserMevosUseCaseHolder(p1.get(null, null))
    }
}
