/*
 * Koin factory that builds StopCaptureUseCases from the scope's StopRecordingHelper and
 * AudioRouter, in that order, each resolved by class with no qualifier; the definition parameters
 * are unused.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("FunctionName")
object DestinationRepositoryProvider : Function2<Scope, @ParameterName(name = "it") DefinitionParameters, StopCaptureUseCases> {
    override fun invoke(p1: Scope, p2: DefinitionParameters) = StopCaptureUseCases(
        p1.get(StopRecordingHelper::class, null, null) as StopRecordingHelper,
        p1.get(AudioRouter::class, null, null) as AudioRouter
    )
}
