package unnamed

object ErrorLogFunction6 : Function1<Throwable, Unit> {

	/**
	 * Forwards every error to fe6.c.
	 */
	override fun invoke(t: Throwable) {
		fe6.c(t)
	}

}
