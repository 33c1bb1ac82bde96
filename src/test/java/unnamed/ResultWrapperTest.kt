/*
 * Checks that EventObserver passes a wrapper's content to its callback only the first time, so a
 * repeated onChanged with the same wrapper is ignored.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class ResultWrapperTest {
    @Test
    fun eventObserverDeliversEachEventOnce() {
        val seen = mutableListOf<String>()
        val observer = EventObserver<String> { seen.add(it) }
        val event = ResultWrapper("connected")

        observer.onChanged(event)
        observer.onChanged(event)
        observer.onChanged(ResultWrapper("lost"))

        assertEquals(listOf("connected", "lost"), seen)
    }
}
