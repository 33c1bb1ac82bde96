package unnamed

/**
 * Maps a list of items to a successful Resource.
 *
 * Wraps the list in Resource.Success, passing false as the second argument.
 *
 * @see Resource.Success
 */
object ListToResultMapper2 : Mapper<List<Any>, Resource<List<Any>, Exception>> {
    override fun apply(input: List<Any>): Resource<List<Any>, Exception> {
        // Empty input still yields Success, wrapping the empty list.
        return Resource.Success(input, false)
    }
}
