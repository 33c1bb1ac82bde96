package unnamed

object AppModules {
    // Registers AnalyticsController as a single definition
    val module = createModule {
        // Both option flags are false for this definition.
        val options = createOptions(false, false)
        addDefinition(
            definitions,
            DefinitionEntry(
                rootQualifier,
                AnalyticsController::class,
                null,
                AnalyticsControllerFactory,
                DefinitionKind.Single,
                emptyList(),
                options
            )
        )
    }
}
