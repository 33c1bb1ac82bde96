/*
 * Builds ZendeskPreferences from the scope's unqualified Context; the definition parameters passed
 * in are not used.
 */
package unnamed

import android.content.Context

object ContextDefinition3 : Function2<Scope, DefinitionParameters, ZendeskPreferences> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ZendeskPreferences {
        return ZendeskPreferences(scope.get(Context::class, null, null))
    }
}
