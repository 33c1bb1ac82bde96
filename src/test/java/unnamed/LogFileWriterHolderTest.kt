/*
 * Checks that logs() on the graph's LogFileWriterHolder finds a text log left by an earlier run,
 * zips it to the same base name with .zip, and deletes the original. The file is removed some time
 * after the Completable finishes, so the test polls every 50 ms for up to 60 s. It then disposes
 * the writer's subscriptions before asserting.
 */
package unnamed

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LogFileWriterHolderTest {
    @Test
    fun logCaptureStartZipsTheTextLogOfAnEarlierRunAndDeletesIt() {
        // The graph CeApplication started.
        val holder = GlobalContext.get().get<LogFileWriterHolder>()
        val folder = holder.logFileWriter.logsFolder
        folder.mkdirs()
        val old = File(folder, "multicam_android_log_1.0_1_model_old.txt")
        old.writeText("earlier run")

        holder.logs().blockingAwait()

        // Same name as the old text log, with .zip in place of .txt.
        val zip = File(folder, "multicam_android_log_1.0_1_model_old.zip")
        val deadline = System.currentTimeMillis() + 60_000
        while (old.exists() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // Disposes the writer's running subscriptions so capture work does not continue past the
        // test.
        holder.logFileWriter.disposables.clear()
        assertTrue(zip.exists())
        assertFalse(old.exists())
    }
}
