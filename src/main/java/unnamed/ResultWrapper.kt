package unnamed

/**
 * A value sent once through LiveData: [getContentIfNotHandled] hands it out the first time only.
 */
open class ResultWrapper<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}
