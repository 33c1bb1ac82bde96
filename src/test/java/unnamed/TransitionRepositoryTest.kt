/*
 * Checks that transitions saved through TransitionRepository are read back by a second repository
 * over a newly opened database, and that TransitionTypeInitializer puts the cross-fade preset
 * back. open() builds each CommonDatabase from a fresh Koin application bound to the Robolectric
 * application. The second repository reads the saved values both through getTransitions() and
 * through loadTransitions().
 */
package unnamed

import com.ralvalix.ce.common_ui.data.source.db.CommonDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternal
import org.koin.core.parameter.emptyParametersHolder
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.VideoTransition.TransitionDirection
import unnamed.VideoTransition.TransitionType

@RunWith(RobolectricTestRunner::class)
class TransitionRepositoryTest {

    @OptIn(KoinInternal::class)
    private fun open(): CommonDatabase {
        // Only androidContext is registered; the provider is then called directly with the root
        // scope and an empty parameter holder.
        val koin = koinApplication { androidContext(RuntimeEnvironment.getApplication()) }.koin
        return CommonDatabaseProvider(koin.scopeRegistry.rootScope, emptyParametersHolder())
    }

    @Test
    fun savedTransitionSettingsAreShownAgainAndResetRestoresThePreset() = runBlocking {
        val repository: DeviceStore = TransitionRepository(open().shotDao())
        // Before any save, the list already holds one entry per TransitionType, in enum order.
        assertEquals(TransitionType.values().toList(), repository.loadTransitions().map { it.type })

        val dip = VideoTransition(TransitionType.DIP_TO_COLOR, 1500, 0xFF3366, TransitionDirection.Upwards, true, false, 20)
        repository.saveTransition(dip)
        val fade = repository.loadTransitions().single { it.type == TransitionType.CROSS_FADE }
        // Saves a copy of the loaded cross-fade with only the duration changed, so every other
        // field keeps its loaded value.
        repository.saveTransition(fade.copy(durationMs = 2000))

        val reopened = TransitionRepository(open().shotDao())
        assertEquals(dip, reopened.getTransitions().first().single { it.type == TransitionType.DIP_TO_COLOR })
        assertEquals(2000, reopened.loadTransitions().single { it.type == TransitionType.CROSS_FADE }.durationMs)

        // The cross-fade screen's reset puts back the 500 ms preset.
        val reset = TransitionTypeInitializer(DispatcherProvider(), reopened)()
        assertTrue(reset is Resource.Success)
        assertEquals(
            VideoTransition(TransitionType.CROSS_FADE, 500, 0, TransitionDirection.Rightwards, false, false, 50),
            reopened.loadTransitions().single { it.type == TransitionType.CROSS_FADE }
        )
    }
}
