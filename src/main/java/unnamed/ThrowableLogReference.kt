package unnamed

object ThrowableLogReference : Function1<Throwable, Unit> {
    /**
     * Forwards every throwable to fe6.c and returns nothing.
     */
    override fun invoke(it: Throwable) {
        fe6.c(it)
    }
}
