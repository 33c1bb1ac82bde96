/*
 * Pushes each list emitted by the Rx stream into the delegate's smallScenes property, replacing
 * whatever value it held before.
 */
package unnamed

import com.ralvalix.ce.ui.service.ServiceLifecycleDelegate

class DelegateListConsumer<T : Any>(private val delegate: ServiceLifecycleDelegate) : RxConsumer<List<T>> {
    @Throws(Exception::class)
    override fun accept(t: List<T>) {
        delegate.smallScenes = t
    }
}
