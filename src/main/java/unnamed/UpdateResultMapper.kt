package unnamed

/**
 * Gives the update's result once the wait after it is over.
 */
class UpdateResultMapper(private val updateSuccess: Boolean) : Mapper<Long, Boolean> {
    override fun apply(tick: Long): Boolean = updateSuccess
}
