package unnamed

/**
 * EglState takes no dependencies, so each invocation constructs a new instance.
 */
object EmptyStatsFactory : Function2<qa6, ka6, EglState> {
    override fun invoke(
        p1: qa6,
        p2: ka6,
    ) = EglState()
}
