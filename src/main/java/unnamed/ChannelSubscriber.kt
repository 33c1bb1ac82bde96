/*
 * Feeds the elements of a stream subscription into a channel, so a stream can be read as a
 * channel. The channel closes normally on completion and closes with the cause on error.
 */
package unnamed

class ChannelSubscriber<T>(
        capacity: Int,
        bufferOverflow: ChannelOverflow,
        val requestSize: Long
): StreamSubscriber<T> {

    lateinit var subscription: StreamSubscription

    /**
     * A capacity of 0 is raised to 1, so the channel always has room for at least one buffered
     * element.
     */
    val channel = CoroutineLaunchUtils.createChannel(
            if (capacity == 0) {
                1
            } else {
                capacity
            },
            bufferOverflow
    )

    override fun onSubscribe(subscription: StreamSubscription) {
        this.subscription = subscription
        // Keeps the subscription and requests requestSize elements once; this class makes no
        // further request itself.
        subscription.request(requestSize)
    }

    override fun onNext(t: T) {
        val result = channel.offer(t)

        // When offer returns false because the channel is full, require throws
        // IllegalArgumentException instead of dropping the element.
        require(result) {
            "Element $t was not added to channel because it was full, $channel"
        }
    }

    override fun onComplete() {
        channel.close()
    }

    override fun onError(t: Throwable) {
        channel.close(t)
    }
}
