/*
 * Creates a PreferencesHolder from the Context resolved in the scope, and does not read the
 * parameters.
 */
package unnamed

import android.content.Context

object ContextFactory3 : (KoinScope, ParametersHolder) -> PreferencesHolder {
    override fun invoke(scope: KoinScope, params: ParametersHolder) =
        PreferencesHolder(scope.get(Context::class,null,null))

}
