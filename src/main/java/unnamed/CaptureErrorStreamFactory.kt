package unnamed

import kotlin.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition building CaptureErrorStream from four scope dependencies, each resolved by its
 * constructor parameter type; definition parameters go unused.
 */
object CaptureErrorStreamFactory : Function2<Scope, DefinitionParameters, CaptureErrorStream> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CaptureErrorStream {
        return CaptureErrorStream(p1.get(null, null), p1.get(null, null), p1.get(null, null), p1.get(null, null))
    }
}
