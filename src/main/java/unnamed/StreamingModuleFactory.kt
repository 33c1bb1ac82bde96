/*
 * Builds a ConnectMevoHelper from seventeen collaborators resolved by class from the Scope. They
 * span camera lookup, input and settings repositories, the mixer, capture state, backup start,
 * analytics, failure reporting, passwords, bitrate resolution and an event bus. The
 * ParametersHolder is never read, and the companion exposes a single shared factory instance.
 */
package unnamed

import com.ralvalix.ce.MulticamMixer

class StreamingModuleFactory : Function2<Scope, ParametersHolder, ConnectMevoHelper> {

  /**
   * Each get passes null for both trailing arguments, and the call order follows the constructor's
   * parameters.
   */
  override fun invoke(factory: Scope, parameters: ParametersHolder): ConnectMevoHelper = ConnectMevoHelper(factory.get(CameraManager::class,
      null, null),
      factory.get(MevoInputRepository::class, null, null), factory.get(MulticamMixer::class,
      null, null),
      factory.get(CaptureStateUseCase::class, null, null),
      factory.get(MevoSettingsRepository::class, null, null),
      factory.get(SceneMixerDependencies::class, null, null),
      factory.get(AppSettingsLoader::class, null, null), factory.get(StreamAnalyticsReporter::class,
      null, null),
      factory.get(DevSettingsSource::class, null, null),
      factory.get(ConnectionFailureReporter::class, null, null),
      factory.get(LocalRecordingStateHolder::class, null, null), factory.get(StreamSettings::class,
      null, null), factory.get(StartMevoBackupUseCase::class, null, null),
      factory.get(CameraLookup::class, null, null), factory.get(PasswordsProvider::class,
      null, null),
      factory.get(TargetBitrateResolver::class, null, null), factory.get(EventBus::class,
      null, null))

  companion object {

    val instance: StreamingModuleFactory = StreamingModuleFactory()
  }
}
