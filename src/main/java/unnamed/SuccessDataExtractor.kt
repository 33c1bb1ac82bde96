package unnamed

/**
 * Meant to follow SuccessFilter, so input should already be a Success.
 */
object SuccessDataExtractor : Function<Resource<PreparedDestination>, PreparedDestination> {
    override fun apply(it: Resource<PreparedDestination>): PreparedDestination {
        return it.extractData()
    }
}
