package unnamed

/**
 * Groups together Mevo and App settings repositories
 **/
class SettingsRepositories(val mevoSettingsRepository: MevoSettingsRepository, val appSettingsRepository: AppSettingsRepository)
