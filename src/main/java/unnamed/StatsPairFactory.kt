package unnamed

/**
 * LogoUploader gets the dispatcher provider first and then the graphics repository.
 */
object StatsPairFactory : Function2<qa6, ka6, LogoUploader> {
    override fun invoke(
        p1: qa6,
        p2: ka6,
    ) = LogoUploader(
        p1.get(DispatcherProvider::class, null, null),
        p1.get(GfxRepository2::class, null, null),
    )
}
