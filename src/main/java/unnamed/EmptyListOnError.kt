package unnamed

/**
 * Swallows any error and yields an empty list instead.
 */
object EmptyListOnError : Mapper<Throwable, List<Nothing>> {
    override fun apply(it: Throwable): List<Nothing> = emptyList()
}
