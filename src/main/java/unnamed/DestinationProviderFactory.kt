package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Koin definition for FacebookDestinationHolder2, resolving the destination repository without qualifier.
 */
object DestinationProviderFactory : Lambda<Any>(2), Function2<KoinScope, ParametersHolder, Any> {
    override fun invoke(scopeInstance: KoinScope, argumentList: ParametersHolder): Any {
        val destinationRepository = scopeInstance.get<FacebookDestinationRepository>(null, null)
        return FacebookDestinationHolder2(destinationRepository)
    }
}
