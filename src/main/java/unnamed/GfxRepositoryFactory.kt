/*
 * Creates a GfxRepository from the Android Context resolved from the scope, with no qualifier or
 * parameters, for the dependency container.
 */
package unnamed

import android.content.Context
import kotlin.jvm.internal.Lambda

object GfxRepositoryFactory : Lambda<Any>(2), Function2<KoinScope, ParametersHolder, Any> {
    override fun invoke(scopeInstance: KoinScope, argumentList: ParametersHolder): Any {
        val context = scopeInstance.get<Context>(null, null)
        return GfxRepository(context)
    }
}
