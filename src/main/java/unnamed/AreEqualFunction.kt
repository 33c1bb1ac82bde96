package unnamed

/**
 * Represents a function that checks two arguments for equality.
 * @see CommonLambdas.areEqual
 */
object AreEqualFunction : Function2<Any?, Any?, Boolean> {
    /**
     * Uses ==, so two nulls are equal and equals() decides all other cases.
     */
    override fun invoke(p1: Any?, p2: Any?): Boolean = p1 == p2
}
