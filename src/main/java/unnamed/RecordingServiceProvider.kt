/*
 * Koin factory that builds GoLiveSettingsHolder4 from the scope's DestinationRepositories,
 * GoLiveSettingsRepository2 and Android Context, in constructor order. Koin throws if any of them
 * is not registered in the graph.
 */
package unnamed

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("FunctionName")
object RecordingServiceProvider : Function2<Scope, @ParameterName(name = "it") DefinitionParameters, GoLiveSettingsHolder4> {
    override fun invoke(p1: Scope, p2: DefinitionParameters) = GoLiveSettingsHolder4(
        p1.get(DestinationRepositories::class, null, null) as DestinationRepositories,
        p1.get(GoLiveSettingsRepository2::class, null, null) as GoLiveSettingsRepository2,
        p1.get(Context::class, null, null) as Context
    )
}
