/*
 * Checks in plain JUnit that Logger forwards to every planted Timber tree. Each record keeps the
 * priority, the throwable's message and the formatted text.
 */
package unnamed

import android.util.Log
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import timber.log.Timber

class LoggerTest {
    private val lines = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            lines += "$priority ${t?.message} $message"
        }
    }

    @After
    fun uproot() = Timber.uproot(tree)

    @Test
    fun callsReachPlantedTrees() {
        Timber.plant(tree)
        // "%s" is filled with "plugged", giving "UsbHeadset isplugged" at DEBUG with no throwable.
        Logger.log("UsbHeadset is%s", "plugged")
        Logger.logErrorMessage(IllegalStateException("boom"), "connectToWifi")
        // Only the first line of each record is compared, because Timber appends the stack trace
        // to the message when a throwable is given.
        assertEquals(listOf("${Log.DEBUG} null UsbHeadset isplugged", "${Log.ERROR} boom connectToWifi"), lines.map { it.substringBefore('\n') })
    }
}
