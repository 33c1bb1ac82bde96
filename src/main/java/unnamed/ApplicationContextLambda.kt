/*
 * Factory lambda that ignores its scope and parameters and returns the context held by the given
 * ApplicationBindingModule on every call.
 */
package unnamed

import android.content.Context

class ApplicationContextLambda(private val module: ApplicationBindingModule) : (KoinScope, ParametersHolder) -> Context {
    override operator fun invoke(scope: KoinScope, params: ParametersHolder): Context {
        return module.context
    }
}
