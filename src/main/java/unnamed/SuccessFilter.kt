package unnamed

/**
 * Keeps only Resource.Success items, dropping every other state.
 */
object SuccessFilter : Predicate<Resource<PreparedDestination>> {
    override fun test(it: Resource<PreparedDestination>): Boolean {
        return it is Resource.Success
    }
}
