package unnamed

/**
 * An activity that handles its view model's events itself; others drop them.
 */
interface EventHandlerOwner {
    fun eventHandler(): Handler

    interface Handler {
        fun handle(event: Any)
    }
}

/**
 * The event stream BaseBindingActivity observes. BaseViewModel declares none (its screens declare their own, typed
 * `events`), so for the base type it is a stream that never emits.
 */
val com.ralvalix.ce.common_ui.presentation.BaseViewModel.events: androidx.lifecycle.LiveData<ResultWrapper<Any>>
    get() = androidx.lifecycle.MutableLiveData()
