/*
 * Builds a DevSettingsRepository around the Context that the scope resolves with no qualifier and
 * no parameters; the holder argument is never read.
 */
package unnamed

import android.content.Context

object ContextServiceFactory5 : Function2<KoinScope, ParametersHolder, Any> {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this


    override fun invoke(
        scope: KoinScope, 
        holder: ParametersHolder
    ): Any {
        return DevSettingsRepository(
            scope.get<Context>(null as Qualifier?, null as Function0<ParametersHolder>?)
        )
    }
}
