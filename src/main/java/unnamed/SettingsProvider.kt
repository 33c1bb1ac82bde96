/*
 * Implements ProfileSettings by forwarding every call unchanged to the given SettingsStore. The
 * store's Observable, Completables and Single are returned as they are, with no caching,
 * scheduling or transformation added here.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class SettingsProvider(val dataSource: SettingsStore) : ProfileSettings {

    override fun observeState(): Observable<RecordSettings> = dataSource.observeState()

    override fun setAudioEnabled(enabled: Boolean): Completable = dataSource.setAudioEnabled(enabled)

    override fun setVideoEnabled(enabled: Boolean): Completable = dataSource.setVideoEnabled(enabled)

    override fun setQuality(quality: RecordingInfo): Completable = dataSource.setQuality(quality)

    override fun setCaptureQuality(captureQuality: VideoPreset): Completable = dataSource.setCaptureQuality(captureQuality)

    override fun get(): Single<RecordSettings> = dataSource.get()
}
