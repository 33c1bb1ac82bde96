package unnamed

/**
 * Both sources come from the scope; parametersHolder is unused.
 */
val CaptureViewModelFactory:Function2<qa6,ka6,AutoDirectorSyncDependencies> =
    { scope: qa6, parametersHolder: ka6 ->

    AutoDirectorSyncDependencies(
        scope.c(AutoDirectorSettingsSource::class, null, null)
        ,scope.c(SyncSettingsSource::class, null, null)
    )
}
