package unnamed

import android.content.Context

object ContextInitFactory : Function2<qa6, ka6, EncryptedPrefsStore> {
    override fun invoke(scope: qa6, parameters: ka6): EncryptedPrefsStore {
        // Passes only the Context resolved from the scope; parameters unused.
        return EncryptedPrefsStore(scope.get(Context::class, null, null))
    }
}
