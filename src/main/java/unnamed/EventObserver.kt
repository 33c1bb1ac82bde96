package unnamed

import androidx.lifecycle.Observer

/**
 * An [Observer] for [ResultWrapper] that passes the content of an event to [onEventUnhandledContent]
 * only the first time it is seen unhandled.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<ResultWrapper<out T>> {
    override fun onChanged(event: ResultWrapper<out T>) {
        // A null event or one already handled is ignored; getContentIfNotHandled ensures each
        // content is delivered once across all observers.
        event?.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
