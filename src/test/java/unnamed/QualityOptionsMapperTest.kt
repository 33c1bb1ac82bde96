/*
 * Maps a stored input quality through QualityOptionsMapper into display rows and checks names,
 * selection and bitrate labels.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QualityOptionsMapperTest {

    @Test
    fun theStoredInputQualityIsTheSelectedRowAndRecordBitrateIsHalved() {
        val repository = GlobalContext.get().get<AppSettingsRepository>()
        repository.setInputQuality(VideoResolution.P720).blockingAwait()

        // The mapper is applied as the function of the stored-quality Single.
        val items = repository.getInputQuality()
            .map(QualityOptionsMapper(AppSettingsHolder(RuntimeEnvironment.getApplication(), repository)))
            .blockingGet()

        assertEquals(listOf("1080p High", "1080p", "720p", "480p", "360p"), items.map { it.name })
        // Exactly one row is selected; its id 2 is the 720p row at index 2.
        assertEquals(listOf(2), items.filter { it.selected }.map { it.id })
        assertEquals("Video: 2500 kbps", items[2].videoInfo)
        assertEquals("Audio: 128 kbps", items[2].audioInfo)
        // The first row, 1080p High, shows 5000 kbps, against 2500 kbps for 720p.
        assertEquals("Video: 5000 kbps", items[0].videoInfo)
    }
}
