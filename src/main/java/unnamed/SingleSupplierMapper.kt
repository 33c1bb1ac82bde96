/*
 * Rx mapper that ignores its incoming config and returns a fresh source from the held supplier on
 * each call.
 */
package unnamed

import io.reactivex.SingleSource
import io.reactivex.functions.Function

class SingleSupplierMapper(val holder: PeriscopeAuthFlow.SupplierHolder<SingleSource<*>>) : Function<PeriscopeAuthConfig, SingleSource<*>> {
    override fun apply(it: PeriscopeAuthConfig): SingleSource<*> {
        return holder.supplier.invoke()
    }
}
