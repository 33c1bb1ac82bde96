package com.ralvalix.ce.ui.production

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.common_ui.presentation.model.ProductionBottomTab
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import store.ShadowReviewManagerFactory
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.EventBus
import unnamed.ProductionAction
import unnamed.StreamAnalyticsReporter
import io.reactivex.subjects.PublishSubject
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference

/**
 * The rate-us prompt on the production screen, opened from the start: a long healthy stream ending on the engine, when the
 * rate-us rules say the prompt is due, shows the dialog; "Yes" asks the store for its review flow and turns the prompt off, "Not now" postpones it.
 */
@RunWith(RobolectricTestRunner::class)
class RateUsDialogTest {

    private val koin = GlobalContext.get()
    private val context = RuntimeEnvironment.getApplication()
    private val settings = koin.get<EventBus>().appSettingsRepository

    private fun promptFromTheProductionScreen(): AlertDialog {
        // One more good stream makes the prompt due (days after the last failure, none).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(2))
        settings.get().flatMapCompletable {
            settings.save(it.copy(nextSuccessStreamCount = 1, nextRateUsDialogShowTime = 1L, lastFailedStreamTime = 0L))
        }.blockingAwait()
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitUntil { activity.viewModel.noInputsEvent.value != null }
        assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.SelectProductionTab(ProductionBottomTab.NONE)))
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(com.ralvalix.multicam.R.id.rootContainer) as PersistentNavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is ProductionFragment)

        // The engine reports a stream of more than five minutes ending, once the production service and the screen listen
        // (both subscribe to the engine's events on a worker thread: one listener alone is not enough).
        val mixer = koin.get<MulticamMixer>()
        val engineEvents = ReflectionHelpers.getField<PublishSubject<*>>(mixer, "eventSubject")
        awaitUntil { ReflectionHelpers.getField<AtomicReference<Array<*>>>(engineEvents, "subscribers").get().size >= 2 &&
            koin.get<StreamAnalyticsReporter>().signalEvents.hasObservers() }
        ReflectionHelpers.callInstanceMethod<Unit>(mixer, "onStreamEnded", ClassParameter.from(Long::class.javaPrimitiveType, 400_000L))
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Enjoying the app?", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        return dialog
    }

    @Test
    fun yesLaunchesTheReviewFlowTheStoreOffersAndEndsThePrompt() {
        val store = ShadowReviewManagerFactory.store(context)
        store.offerReviewFlow()
        val dialog = promptFromTheProductionScreen()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitUntil { store.launchedFlows == 1 }
        // The yes is kept: the prompt is off for good (no show time).
        awaitUntil { settings.get().blockingGet().nextRateUsDialogShowTime == 0L }
    }

    @Test
    fun notNowPostponesThePromptWithoutAReview() {
        val dialog = promptFromTheProductionScreen()
        assertEquals("Not now", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // A later skip: four good streams in a row, fifteen days on.
        awaitUntil { settings.get().blockingGet().nextSuccessStreamCount == 4 }
        assertEquals(0, settings.get().blockingGet().successStreamCountInARow)
        assertEquals(0, ShadowReviewManagerFactory.store(context).launchedFlows)
    }
}
