package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Call only if it's completely safe to convert given [LiveData] to [MutableLiveData].
 */
infix fun <T> LiveData<T>.castAndSet(o: T) {
    (this as MutableLiveData<T>).value = o
}

/**
 * Call only if it's completely safe to convert given [LiveData] to [MutableLiveData].
 */
fun <T> LiveData<T>.castAndPost(o: T) {
    (this as MutableLiveData<T>).postValue(o)
}

/**
 * Fetches the live data's value or throws an exception.
 */
fun <T> LiveData<T>.valueOrThrow() = value!!

/**
 * Call only if it's completely safe to convert given [LiveData] to [MutableLiveData].
 */
fun <T> LiveData<ResultWrapper<T>>.castAndSetEvent(element: T) {
    // Wraps the element in a fresh ResultWrapper so observers see it as a new, unhandled event;
    // same cast requirement as castAndSet.
    castAndSet(ResultWrapper(element))
}

/**
 * This function starts listening to [LiveData] events and passes the content
 * of the event to [observer] function if the event contains some content.
 */
fun <T> LiveData<ResultWrapper<T>>.observeEvent(
    owner: LifecycleOwner,
    observer: (T) -> Unit
) {
    // EventObserver delivers each wrapped content at most once, so a re-subscribing owner does not
    // replay an already handled event.
    observe(owner, EventObserver { observer(it) })
}

/**
 * Observes [LiveData] with [Unit] content.
 */
fun LiveData<SplashNavigation>.observeActionEvent(owner: LifecycleOwner, observer: (Unit) -> Unit) {
    // Uses the same one-shot EventObserver, so each action reaches the observer only the first
    // time it is unhandled.
    observe(owner, EventObserver { observer(it) })
}

/**
 * Observes non-null values of the given [LiveData].
 */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(
        owner,
        Observer {
            // Null values are dropped silently; the observer never receives null.
            if (it != null) {
                observer(it)
            }
        }
    )
}

/**
 * Joins this and [other]: once both hold a value, every new value of either side is paired with
 * the latest value of the other, so nothing is emitted before both have emitted.
 */
fun <A, B, R> LiveData<A>.zipWith(other: LiveData<B>, zipper: (A, B) -> R): LiveData<R> {
    val result = MediatorLiveData<R>()
    fun emit() {
        val a = value
        val b = other.value
        if (a != null && b != null) result.value = zipper(a, b)
    }
    result.addSource(this) { emit() }
    result.addSource(other) { emit() }
    return result
}
