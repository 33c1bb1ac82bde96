/*
 * Checks that AutoDirectorDataSource persists its switch and interval, so that a new instance on
 * the same context reads them back. A fresh store reads as AutoDirectorConfig(false, 0).
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AutoDirectorDataSourceTest {

    @Test
    fun savedSwitchAndIntervalAreReadBackAsTheConfig() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(AutoDirectorConfig(false, 0), AutoDirectorDataSource(context).config)

        AutoDirectorDataSource(context).apply {
            updateEnabled(true)
            saveTimeSec(7)
        }
        assertEquals(AutoDirectorConfig(true, 7), AutoDirectorDataSource(context).config)
    }
}
