/*
 * Builds a ChangeAudioVolumeUseCase from the scope's PreferencesStore, ignoring parameters.
 */
package unnamed


object SingleServiceFactory : Function2<Scope, ParametersHolder, ChangeAudioVolumeUseCase> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ) = ChangeAudioVolumeUseCase(scope.get<PreferencesStore>())
}
