/*
 * Ignores its input and returns an Observable that completes the ActionCompletable built on a new
 * LogZipCleaner, then emits true once.
 */
package unnamed

class SingleDeferredMapper(
    private val owner: LogFileManager
) : Mapper<Any, Any> {

    override fun apply(
        it: Any
    ): Any {
        val cleaner = LogZipCleaner(
            config = owner,
        )
        return ActionCompletable(cleaner)
            .toSingleDefault(true)
            .toObservable()
    }

}
