/*
 * Builds a CameraSceneController by resolving each of its collaborators by class from the given
 * Scope. These cover camera, scene, mixer, audio, capture, recording, chat, analytics and state
 * holders. The ParametersHolder argument is never read, so any values passed at resolution time
 * are ignored. The companion exposes one shared factory instance.
 */
package unnamed

import android.content.Context
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.ui.SceneManager

class MulticamComponentFactory : Function2<Scope, ParametersHolder, CameraSceneController> {

  /**
   * Arguments are positional, so the order of these get calls must follow the constructor's
   * parameter order; each lookup passes null for both trailing arguments.
   */
  override fun invoke(factory: Scope, parameters: ParametersHolder): CameraSceneController = CameraSceneController(factory.get(Context::class,
      null, null), factory.get(SceneManager::class, null, null),
      factory.get(SceneRepository::class, null, null),
      factory.get(MulticamMixer::class, null, null), factory.get(CameraManager::class,
      null, null),
      factory.get(StopCaptureUseCases::class, null, null), factory.get(StopRecordingHelper::class,
      null, null),
      factory.get(AudioRouter::class, null, null),
      factory.get(CaptureStartDependencies::class, null, null),
      factory.get(CaptureDependencies::class, null, null),
      factory.get(AudioVolumeDelegate::class, null, null), factory.get(MuxerFactory::class,
      null, null),
      factory.get(DevSettingsObserver::class, null, null),
      factory.get(SceneObserverHelper::class, null, null),
      factory.get(MevoReconnectManager::class, null, null), factory.get(ChatClient::class,
      null, null),
      factory.get(CaptureErrorStream::class, null, null), factory.get(MevoInputRepository::class,
      null, null),
      factory.get(ClockSync::class, null, null), factory.get(StreamAnalyticsReporter::class,
      null, null),
      factory.get(AudioLevelMeter::class, null, null),
      factory.get(MultiCameraDisposableHolder::class, null, null),
      factory.get(StreamStateHolder::class, null, null),
      factory.get(AutoDirectorController::class, null, null),
      factory.get(GfxItemStore::class, null, null),
      factory.get(MulticamController::class, null, null),
      factory.get(StatsReporter::class, null, null))

  companion object {

    val instance: MulticamComponentFactory = MulticamComponentFactory()
  }
}
