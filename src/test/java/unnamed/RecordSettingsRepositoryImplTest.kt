/*
 * Wires RecordSettingsRepository over the go-live DAO in a private Koin application. It then
 * checks the stored defaults and that four setter writes come back in a single observed value.
 */
package unnamed

import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.content.Context

@RunWith(RobolectricTestRunner::class)
class RecordSettingsRepositoryImplTest {

    @Test
    fun recordSettingsAreStoredInTheGoLiveDatabase() {
        // Wired as the program's definitions do: the DAO from the go-live database, the repository over it.
        val koin = koinApplication {
            modules(module {
                single<Context> { RuntimeEnvironment.getApplication() }
                single { GoLiveDaoFactory.instance(this, it) }
                single<RecordSettingsRepository> { RecordSettingsRepositoryDefinition(this, it) }
            })
        }.koin
        val repository = koin.get<RecordSettingsRepository>()

        // Each call runs on the io scheduler, off the test's thread, where database access may be
        // refused.
        val defaults = repository.get().subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(true, defaults.recordToPhone)
        assertEquals(VideoPreset.P480, defaults.recordToPhoneQuality)

        repository.setAudioEnabled(false).subscribeOn(Schedulers.io()).blockingAwait()
        repository.setVideoEnabled(true).subscribeOn(Schedulers.io()).blockingAwait()
        repository.setBackupQuality(RecordingInfo.QUALITY_1080p).subscribeOn(Schedulers.io()).blockingAwait()
        repository.setCaptureQuality(VideoQuality.P720).subscribeOn(Schedulers.io()).blockingAwait()

        // All four writes appear in the first value observe emits. The capture quality P720 shows
        // up as VideoPreset.P720, and 3600 is a value the test never sets.
        assertEquals(RecordSettings(false, VideoPreset.P720, 3600, true, RecordingInfo.QUALITY_1080p),
            repository.observe().subscribeOn(Schedulers.io()).blockingFirst())
    }
}
