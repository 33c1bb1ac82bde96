/*
 * Casts each value it receives to a capture state and stores it in the service delegate.
 */
package unnamed

import com.ralvalix.ce.ui.service.ServiceLifecycleDelegate

class ServiceStatusConsumer<T>(private val delegate: ServiceLifecycleDelegate): RxConsumer<T> {

    override fun accept(t: T) {
        // A value of any other type throws ClassCastException here.
        delegate.state = t as CaptureState2
    }
}
