/*
 * Stores go-live choices in a private SharedPreferences file: selected destination IDs, stream
 * quality and the auto-record flag. Each getter returns a Single and each setter a Completable,
 * and storage is touched only when one of these is subscribed. The file opens on the first such
 * subscription. Writes use apply(), so a later read in the same process sees the new value even
 * before it reaches disk.
 */
package unnamed

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Single

class GoLiveSettingsStore(context: Context) : GoLiveSettingsService {
    private val preferences = lazy { context.getSharedPreferences(GO_LIVE_SETTINGS_PREFS, Context.MODE_PRIVATE) }

    /**
     * A missing key or a null set both give an empty list.
     */
    override fun getSelectedDestinations(): Single<List<String>> =
            Single.fromCallable { preferences.value.getStringSet(PREF_SELECTED_DESTINATIONS_IDS, emptySet())?.toList() ?: emptyList() }

    /**
     * toSet drops duplicate IDs and their order, so reads return IDs in the set's iteration order.
     */
    override fun setSelectedDestinations(destinations: List<String>) =
            Completable.fromRunnable { preferences.value.edit().putStringSet(PREF_SELECTED_DESTINATIONS_IDS, destinations.toSet()).apply() }

    override fun getStreamQuality(): Single<VideoQuality> =
            Single.fromCallable { preferences.value.getInt(PREF_STREAM_QUALITY, 3).let(VideoQuality.values()::get) }

    override fun setStreamQuality(quality: VideoQuality): Completable =
            Completable.fromRunnable { preferences.value.edit().putInt(PREF_STREAM_QUALITY, quality.ordinal).apply() }

    override fun getAutoRecord(): Single<Boolean> =
            Single.fromCallable { preferences.value.getBoolean(PREF_AUTO_RECORD, true) }

    override fun setAutoRecord(autoRecord: Boolean): Completable =
            Completable.fromRunnable { preferences.value.edit().putBoolean(PREF_AUTO_RECORD, autoRecord).apply() }

    companion object {
        private const val GO_LIVE_SETTINGS_PREFS = "go_live_settings_prefs"
        private const val PREF_SELECTED_DESTINATIONS_IDS = "selectedDestinationsIds"
        private const val PREF_STREAM_QUALITY = "streamQuality"
        private const val PREF_AUTO_RECORD = "autoRecord"
    }
}
