@file:JvmName("LiveDataReactiveStreams")

package androidx.lifecycle

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Stand-in for androidx lifecycle-reactivestreams' `toLiveData` (the artifact is not served):
 * subscribes to the publisher while the LiveData is active and cancels when it becomes inactive.
 */
fun <T> Publisher<T>.toLiveData(): LiveData<T> = PublisherLiveData(this)

private class PublisherLiveData<T>(private val publisher: Publisher<T>) : LiveData<T>() {
    private var subscription: Subscription? = null

    override fun onActive() {
        publisher.subscribe(object : Subscriber<T> {
            override fun onSubscribe(s: Subscription) {
                subscription = s
                s.request(Long.MAX_VALUE)
            }

            override fun onNext(item: T) = postValue(item)

            override fun onError(t: Throwable) {
                throw RuntimeException("LiveData does not handle errors. Errors from publishers should be handled upstream and propagated as state", t)
            }

            override fun onComplete() {}
        })
    }

    override fun onInactive() {
        subscription?.cancel()
        subscription = null
    }
}
