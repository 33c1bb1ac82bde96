/*
 * Creates an EventBus for the dependency container, giving it the AppSettingsRepository resolved
 * from the scope with no qualifier or parameters.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object EventBusFactory : Lambda<Any>(2), Function2<KoinScope, ParametersHolder, Any> {
    override fun invoke(scopeInstance: KoinScope, argumentList: ParametersHolder): Any {
        val appSettingsRepository = scopeInstance.get<AppSettingsRepository>(null, null)
        return EventBus(appSettingsRepository)
    }
}
