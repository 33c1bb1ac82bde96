package unnamed

/**
 * Represents a function that returns its argument.
 * @see CommonLambdas.identity
 */
object IdentityFunction : Function1<Any?, Any?>, Mapper<Any?, Any?> {
    /**
     * Returns the same reference, including null, without copying it.
     */
    override fun invoke(p1: Any?): Any? = p1

    /**
     * The same identity as an Rx mapper.
     */
    override fun apply(it: Any): Any? = it
}
