package unnamed

import kotlin.jvm.functions.Function2

/**
 * Builds the repository from the scope's encrypted preferences store; the parameters are not used.
 */
internal object OAuthServiceDefinition : Function2<Scope, ka6, AuthConfigRepository2> {
    override fun invoke(
        scope: Scope,
        parameters: ka6
    ): AuthConfigRepository2 {
        val encryptedPrefsStore = scope.get<EncryptedPrefsStore>()
        return AuthConfigRepository2(
            encryptedPrefsStore
        )
    }
}
