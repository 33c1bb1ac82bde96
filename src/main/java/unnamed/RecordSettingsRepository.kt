package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The recording settings: recording to the phone and to each camera's SD card, with their
 * qualities.
 */
interface RecordSettingsRepository {
    fun observe(): Observable<RecordSettings>
    fun setAudioEnabled(audioEnabled: Boolean): Completable
    fun setVideoEnabled(videoEnabled: Boolean): Completable
    fun setBackupQuality(quality: RecordingInfo): Completable
    fun setCaptureQuality(quality: VideoQuality): Completable
    fun get(): Single<RecordSettings>
}
