/*
 * Tests the LiveData extensions with a hand-made LifecycleOwner held in STARTED, so observers are
 * active at once. observeActionEvent delivers each action once, even to a later observer.
 * observeEvent unwraps ResultWrapper values, and observeNonNull skips nulls. castAndSet and
 * castAndSetEvent set values on LiveData typed as read-only. The last test inflates
 * AcSplashBinding and checks its video surface.
 */
package unnamed

import android.view.LayoutInflater
import android.view.TextureView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LiveDataExtensionsTest {

    /**
     * Exposes its LifecycleRegistry, so a test can move the state directly.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    /**
     * STARTED makes setting a value deliver it to the observer at once.
     */
    private fun startedOwner() = Owner().apply { registry.currentState = Lifecycle.State.STARTED }

    @Test
    fun actionEventReachesTheFirstObserverOnlyOnce() {
        // Declared as LiveData though created as MutableLiveData, which is why the cast-and-set
        // extensions are used.
        val navigation: LiveData<SplashNavigation> = MutableLiveData()
        var calls = 0
        navigation.observeActionEvent(startedOwner()) { calls++ }
        navigation.castAndSet(SplashNavigation())
        assertEquals(1, calls)

        // A second observer (e.g. after a configuration change) does not get the handled action again.
        var replayed = 0
        navigation.observeActionEvent(startedOwner()) { replayed++ }
        assertEquals(0, replayed)

        navigation.castAndSet(SplashNavigation())
        // A new value still reaches the first observer, taking calls from 1 to 2.
        assertEquals(2, calls)
    }

    @Test
    fun eventsAreUnwrappedAndNullValuesAreSkipped() {
        val events: LiveData<ResultWrapper<String>> = MutableLiveData()
        val seen = mutableListOf<String>()
        events.observeEvent(startedOwner()) { seen.add(it) }
        events.castAndSetEvent("first")
        events.castAndSetEvent("second")
        assertEquals(listOf("first", "second"), seen)

        val values: LiveData<String?> = MutableLiveData()
        val nonNull = mutableListOf<String?>()
        values.observeNonNull(startedOwner()) { nonNull.add(it) }
        values.castAndSet(null)
        values.castAndSet("x")
        // The null set was skipped; only "x" arrived.
        assertEquals(listOf("x"), nonNull)
    }

    @Test
    fun splashBindingFindsItsVideoSurface() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val binding = AcSplashBinding.inflate(inflater)
        assertTrue(binding.textureView is TextureView)
        // The texture view is a direct child of the binding's root.
        assertEquals(binding.root, binding.textureView.parent)
    }
}
