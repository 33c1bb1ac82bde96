package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class RecordSettingsRepositoryImpl(val recordSettingsDao: RecordSettingsDao) :
    RecordSettingsRepository {

    override fun observe(): Observable<RecordSettings> = recordSettingsDao.observe().map { it.toDomain() }

    /**
     * setAudioEnabled writes through setRecordToPhone, and setVideoEnabled below writes through
     * setRecordToSdCard.
     */
    override fun setAudioEnabled(audioEnabled: Boolean): Completable =
        recordSettingsDao.setRecordToPhone(audioEnabled)

    override fun setVideoEnabled(videoEnabled: Boolean): Completable =
        recordSettingsDao.setRecordToSdCard(videoEnabled)

    override fun setBackupQuality(quality: RecordingInfo): Completable =
        recordSettingsDao.setRecordToSdCardQuality(quality)

    override fun setCaptureQuality(quality: VideoQuality): Completable =
        recordSettingsDao.setRecordToPhoneQuality(quality)

    override fun get(): Single<RecordSettings> = recordSettingsDao.get().map { it.toDomain() }

    companion object
}

/**
 * Copies the four stored fields into RecordSettings, passing the SD card ones by name.
 */
private fun RecordSettingsEntity.toDomain() =
    RecordSettings(recordToPhone, recordToPhoneQuality, recordToSdCard = recordToSdCard, recordToSdCardQuality = recordToSdCardQuality)
