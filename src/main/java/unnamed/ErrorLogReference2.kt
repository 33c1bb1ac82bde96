package unnamed

object ErrorLogReference2 : Function1<Throwable, Unit> {
    /**
     * Same forwarding as ThrowableLogReference: each throwable goes to fe6.c.
     */
    override fun invoke(it: Throwable) {
        fe6.c(it)
    }

}
