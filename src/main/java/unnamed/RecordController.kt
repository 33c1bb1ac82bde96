package unnamed

import io.reactivex.Completable

/**
 * Starts a stream with the stored go-live settings, then the phone backup recording when the
 * settings ask for it.
 */
class RecordController(
        private val goLiveSettingsRepository: GoLiveSettingsRepository2,
        val serviceController: CameraSceneController,
        val observeRecordStateUseCase: PlatformStatusStore,
        val startRecordUseCase: StreamSessionStore,
) {
    fun execute(isCustomRtmp: Boolean): Completable = goLiveSettingsRepository.get()
        .doOnSuccess(GoLiveConsumer<Any>(this, isCustomRtmp))
        .flatMapCompletable(ObserveRecordStateMapper<Any, Any>(this))
}
