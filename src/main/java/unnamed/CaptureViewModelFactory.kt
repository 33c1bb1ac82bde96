package unnamed

/**
 * Both sources come from the scope; parametersHolder is unused.
 */
val CaptureViewModelFactory:Function2<qa6,ka6,AutoDirectorSyncDependencies> =
    { scope: qa6, parametersHolder: ka6 ->

    AutoDirectorSyncDependencies(
        scope.get(AutoDirectorSettingsSource::class, null, null)
        ,scope.get(SyncSettingsSource::class, null, null)
    )
}
