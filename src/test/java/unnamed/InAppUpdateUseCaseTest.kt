/*
 * Drives InAppUpdateUseCase, built from the graph's three dependencies, against the store from
 * ShadowAppUpdateManagerFactory and collects every Int it emits. The flow runs on Dispatchers.IO
 * while the test thread pumps the main looper, because the store answers there. Blocking the main
 * thread on the result would stop those answers.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import com.google.android.play.core.install.model.UpdateAvailability
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import store.ShadowAppUpdateManagerFactory

@RunWith(RobolectricTestRunner::class)
class InAppUpdateUseCaseTest {

    /**
     * The activity is created for each test instance and handed to the use case through a
     * WeakReference.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).create().get()

    /** The use case as the graph's parts make it; the store answers through the main looper. */
    private fun requestUpdate(): List<Int> {
        val koin = GlobalContext.get()
        val useCase = InAppUpdateUseCase(koin.get(), koin.get(), koin.get())
        val result = GlobalScope.async(Dispatchers.IO) {
            useCase.requestUpdate(WeakReference<Activity?>(activity)).toList()
        }
        // 5_000_000_000 ns gives a 5 s deadline for pumping the looper.
        val end = System.nanoTime() + 5_000_000_000L
        while (!result.isCompleted && System.nanoTime() < end) {
            // Runs the store callbacks posted to the main looper; the 10 ms sleep gives the IO
            // coroutine time to post the next one.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Returns the collected list, or rethrows the flow's failure.
        return runBlocking { result.await() }
    }

    @Test
    fun theStoreOffersNoUpdateSoNoUpdateFlowStarts() {
        // With no update offered, nothing is emitted and the immediate flow stays hidden.
        assertEquals(emptyList<Int>(), requestUpdate())
        assertFalse(ShadowAppUpdateManagerFactory.store(activity).isImmediateFlowVisible)
    }

    @Test
    fun anUpdateTheStoreOffersStartsTheImmediateFlow() {
        ShadowAppUpdateManagerFactory.store(activity).setUpdateAvailable(2)
        // Emits the availability first, then the flow's result code.
        assertEquals(listOf(UpdateAvailability.UPDATE_AVAILABLE, Activity.RESULT_OK), requestUpdate())
        assertTrue(ShadowAppUpdateManagerFactory.store(activity).isImmediateFlowVisible)
    }
}
