/*
 * Routes a Resource event to the callback for its kind (none, data or error); a missing callback
 * or any other kind does nothing.
 */
package unnamed

class EventDispatcher(val onNone: Function0<Unit>?, val onData: Function1<Any?, Unit>?, val onError: Function1<Any?, Unit>?) : Function1<Resource<*>, Unit> {

    override fun invoke(event: Resource<*>) {
        when (event) {
            is Resource.None -> onNone?.invoke()
            is Resource.SuccessWithData -> onData?.invoke(event.data)
            is Resource.ErrorWithError -> onError?.invoke(event.error)
            else -> {
            }
        }
    }
}
