/*
 * Starts recording by fetching the record settings, converting them into a record config, logging
 * it and passing it to the scene controller, all exposed as a Completable.
 */
package unnamed

import timber.log.Timber

import io.reactivex.Completable

class StreamSessionStore(
        val getRecordSettingsUseCase: StreamSettings,
        val serviceController: CameraSceneController
) {
    fun startRecording(): Completable {
        // Nothing runs until the Completable is subscribed. It completes once the settings Single
        // succeeds and the mapping returns, and it errors if either step fails.
        return Completable.fromSingle(getRecordSettingsUseCase.execute()
                .map { settings ->
                    val config = settings.toRecordConfig()
                    Timber.d("Starting Recording with config: $config")
                    serviceController.startRecording(config)
                })
    }
}
