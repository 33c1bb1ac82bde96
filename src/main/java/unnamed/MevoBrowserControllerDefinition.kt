package unnamed

import android.content.Context

object MevoBrowserControllerDefinition : (KoinScope, ParametersHolder) -> MevoBrowserController {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this

    override fun invoke(scope: KoinScope, params: ParametersHolder): MevoBrowserController =
        MevoBrowserConnection(scope.get<Context>(), scope.get(), scope.get())
}
