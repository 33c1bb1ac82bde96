package unnamed

/**
 * Builds the settings repository from the scoped layout use case.
 */
internal object ResolverWrapperFactory : Function2<Scope, ka6, AppSettingsRepositoryImpl> {
    // The module table reads the factory as INSTANCE.
    val INSTANCE get() = this

    override fun invoke(p1: Scope, p2: ka6): AppSettingsRepositoryImpl {
        return AppSettingsRepositoryImpl(
            localDataSource = p1.get()
        )
    }
}
