package unnamed

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.io.RandomAccessFile

/** The log capture's size cap: a running capture goes on below 100 MB; at the cap, or once logcat stops, the file is rotated. */
@RunWith(RobolectricTestRunner::class)
class LogSizeLimitPredicateTest {
    @Test
    fun theLogIsRotatedAtOneHundredMegabytesOrWhenLogcatStopped() {
        val manager = GlobalContext.get().get<LogFileWriterHolder>().logFileWriter
        manager.logsFolder.mkdirs()
        val recorder = LogFileRecorder(manager.appContext, manager.logsFolder.absolutePath).apply { logFile.writeText("log") }
        manager.currentTask = recorder
        val rotate = LogSizeLimitPredicate(manager)
        // A logcat that keeps running, as on a device.
        recorder.logcatProcess = ProcessBuilder("sleep", "30").start()
        try {
            assertFalse(rotate.test(true))
            RandomAccessFile(recorder.logFile, "rw").use { it.setLength(99_000_000) }
            assertFalse(rotate.test(true))
            RandomAccessFile(recorder.logFile, "rw").use { it.setLength(100_000_000) }
            assertTrue(rotate.test(true))
            RandomAccessFile(recorder.logFile, "rw").use { it.setLength(3) }
        } finally {
            recorder.logcatProcess!!.destroy()
            recorder.logcatProcess!!.waitFor()
        }
        assertTrue(rotate.test(true))
        recorder.logFile.delete()
    }
}
