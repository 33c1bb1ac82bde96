package unnamed

/**
 * Wraps any list as a successful Resource, passing false as second flag.
 */
object ListResultMapper2 : rm5<List<*>, Any> {
    override fun apply(p1: List<*>): Any {
        return Resource.Success(p1, false)
    }
}
