package unnamed

object DatabaseModule {
    /**
     * Definitions cannot override earlier ones and are created lazily on first use.
     */
    val module: KoinModule = createModule(override = false, createdAtStart = false, moduleDeclaration = DatabaseModuleBuilder)
}
