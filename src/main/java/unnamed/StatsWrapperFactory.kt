package unnamed

/**
 * AnalyticsHolder receives only the stream analytics reporter resolved through p1.
 */
internal object StatsWrapperFactory : Function2<qa6, ka6, AnalyticsHolder> {
    override fun invoke(
        p1: qa6,
        p2: ka6,
    ) = AnalyticsHolder(
        p1.get(StreamAnalyticsReporter::class, null, null)
    )
}
