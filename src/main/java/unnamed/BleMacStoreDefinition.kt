package unnamed

import android.content.Context

object BleMacStoreDefinition : (KoinScope, ParametersHolder) -> BleMacStore {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this

    override fun invoke(scope: KoinScope, params: ParametersHolder): BleMacStore =
        BleMacStore(scope.get<Context>())
}
