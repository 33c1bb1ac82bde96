/*
 * Emits a cross-fade state carrying the stored animation's duration, or nothing when the
 * repository holds no value.
 */
package unnamed

private class CrossFadeSettingsLoader(private val repository: Resource) {
    suspend operator fun invoke(collectorScope: CollectorScope) {
        val animationOpt = valueOrNull(repository) as CrossFadeAnimationType?
        if (animationOpt != null) {
            collectorScope.emit(
                CrossFadeSettingsState(animationOpt.durationMs)
            )
        }
    }
}
