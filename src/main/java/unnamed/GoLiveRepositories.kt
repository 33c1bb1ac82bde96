/*
 * Pairs the go-live service with its settings repository so both are injected together.
 */
package unnamed

class GoLiveRepositories(
    val repository: GoLiveService,
    val goLiveSettingsRepository: GoLiveSettingsRepository2,
)
