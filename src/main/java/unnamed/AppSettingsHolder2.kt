package unnamed

/**
 * Holds the repository; running it saves whether analytics are sent.
 */
class AppSettingsHolder2(val appSettingsRepository: AppSettingsRepository) {
    operator fun invoke(enabled: Boolean) = appSettingsRepository.setShouldSendAnalytics(enabled)
}

// The same holder under the names the table and MainViewModel use (AppSettingsHolderFactory's
// second copy built it from the repository alone; MainViewModelFactory passes it as the analytics toggle).
typealias AppSettingsHolder6 = AppSettingsHolder2
typealias ToggleAnalyticsUseCase = AppSettingsHolder2
