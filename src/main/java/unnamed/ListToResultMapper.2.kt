package unnamed

object ListToResultMapper : Mapper<List<*>, Resource<List<*>>> {
    /**
     * Wraps any list, including an empty one, as a success with the flag false.
     */
    override fun apply(list: List<*>): Resource<List<*>> = Resource.Success(list, false)
}
