package unnamed

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters

/**
 * Builds the repository from the scope's encrypted preferences store; the parameters are not used.
 */
internal object OAuthServiceDefinition : Function2<Scope, DefinitionParameters, AuthConfigRepository2> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): AuthConfigRepository2 {
        val encryptedPrefsStore = scope.get<EncryptedPrefsStore>()
        return AuthConfigRepository2(
            encryptedPrefsStore
        )
    }
}
