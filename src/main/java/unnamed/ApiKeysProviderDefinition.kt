/*
 * Koin definition that builds an ApiKeysProvider from the scope's Context and ignores the
 * parameters.
 */
package unnamed

import android.content.Context

/**
 * Builds the single ApiKeysProvider from the Android context.
 */
class ApiKeysProviderDefinition : (KoinScope, ParametersHolder) -> ApiKeysProvider {
    override fun invoke(scope: KoinScope, params: ParametersHolder): ApiKeysProvider {
        return ApiKeysProvider(scope.get(Context::class, null, null))
    }

    companion object {
        /**
         * Stateless shared instance, exposed as a static field for Java callers.
         */
        @JvmField val INSTANCE = ApiKeysProviderDefinition()
    }
}
