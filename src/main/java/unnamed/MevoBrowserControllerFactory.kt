/*
 * Builds a MevoBrowserControllerWrapper around the MevoBrowserConnection resolved from the scope.
 * The INSTANCE getter returns this same object, and the call parameters are ignored.
 */
package unnamed

import com.ralvalix.ce.common_ui.controller.MevoBrowserControllerWrapper

object MevoBrowserControllerFactory : (KoinScope, ParametersHolder) -> MevoBrowserControllerWrapper {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this


    override fun invoke(scope: KoinScope, params: ParametersHolder): MevoBrowserControllerWrapper {
        return MevoBrowserControllerWrapper(
            scope.get(MevoBrowserConnection::class, null, null)
        )
    }
}
