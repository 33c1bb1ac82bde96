package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Locally stored go-live settings: selected destination ids, stream quality and auto-record.
 */
interface GoLiveSettingsService {
    fun getSelectedDestinations(): Single<List<String>>
    fun setSelectedDestinations(destinations: List<String>): Completable
    fun getStreamQuality(): Single<VideoQuality>
    fun setStreamQuality(quality: VideoQuality): Completable
    fun getAutoRecord(): Single<Boolean>
    fun setAutoRecord(autoRecord: Boolean): Completable
}
