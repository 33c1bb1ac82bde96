package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class RecordSettingsRepositoryImpl(val recordSettingsDao: FacebookDestinationDao) :
    SettingsStore {

    /**
     * Each emitted row is mapped to the domain model; the writes below pass through to the DAO
     * unchanged.
     */
    override fun observe(): Observable<RecordSettings> = recordSettingsDao.observe().K { it.toDomain() }

    override fun setAudioEnabled(audioEnabled: Boolean): Completable =
        recordSettingsDao.setAudioEnabled(audioEnabled)

    override fun setVideoEnabled(videoEnabled: Boolean): Completable =
        recordSettingsDao.setVideoEnabled(videoEnabled)

    override fun setBackupQuality(quality: RecordingInfo): Completable =
        recordSettingsDao.setBackupQuality(quality)

    override fun setCaptureQuality(quality: VideoQuality): Completable =
        recordSettingsDao.setCaptureQuality(quality)

    /**
     * Same mapping as observe, for a single read.
     */
    override fun get(): Single<RecordSettings> = recordSettingsDao.get().p { it.toDomain() }

    companion object
}
