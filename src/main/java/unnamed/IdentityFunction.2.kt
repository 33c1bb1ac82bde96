package unnamed

@Suppress("UNCHECKED_CAST")
class IdentityFunction<T, R> : Mapper<T, R> {
    /**
     * The cast is unchecked, so a wrong R fails at the caller, not here.
     */
    override fun apply(it: T): R = it as R

    companion object {
        @JvmField
        val INSTANCE: IdentityFunction<*, *> = IdentityFunction<Any, Any>()
    }
}
