package unnamed

/** A function that returns [Unit] but never changes anything. */
object NoOpUnitFunction : () -> Unit {
    /**
     * Returns Unit at once, so it can stand wherever a callback is required.
     */
    override fun invoke() = Unit
}
