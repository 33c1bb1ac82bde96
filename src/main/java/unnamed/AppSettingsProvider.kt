package unnamed

class AppSettingsProvider(private val appSettingsRepository: AppSettingsRepository) {
    /**
     * Each call reads the repository again; nothing is cached here.
     */
    fun getSettings() = appSettingsRepository.get()
}

// MainViewModel's name for it (MainViewModelFactory passes this class in that slot).
typealias GetInternalSettingsUseCase = AppSettingsProvider
