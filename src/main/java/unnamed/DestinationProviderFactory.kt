package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Koin definition for DestinationProvider, resolving the destination repository without qualifier.
 */
object DestinationProviderFactory : Lambda<Any>(2), Function2<KoinScope, ParametersHolder, Any> {
    override fun invoke(scopeInstance: KoinScope, argumentList: ParametersHolder): Any {
        val destinationRepository = scopeInstance.get<FacebookDestinationRepository>(null, null)
        return DestinationProvider(destinationRepository)
    }
}
