package unnamed

object SettingsRepositoriesModule : (qa6, ka6) -> SettingsRepositories {

   /**
    * Combines the device and app settings repositories from the scope.
    */
   override fun invoke(scope: qa6, parameters: ka6): SettingsRepositories =
      SettingsRepositories(
         scope.get(MevoSettingsRepository::class, null, null) as MevoSettingsRepository,
         scope.get(AppSettingsRepository::class, null, null) as AppSettingsRepository
      )
}
