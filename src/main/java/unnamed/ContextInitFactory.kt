/*
 * Koin definition factory that builds an EncryptedPrefsStore from the scope's Context and does not
 * use definition parameters.
 */
package unnamed

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextInitFactory : Function2<Scope, DefinitionParameters, EncryptedPrefsStore> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EncryptedPrefsStore {
        return EncryptedPrefsStore(scope.get(Context::class, null, null))
    }
}
