package com.ralvalix.mevo_list.presentation.onboarding

import android.os.Looper
import android.view.View
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.camera_list.CameraListFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testenv.awaitUntil
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.AppSettingsRepository

/** The first launch: the welcome cards, their next button to the first steps (title, lines, labelled next), whose next ends on the camera list and remembers the welcome. */
@RunWith(RobolectricTestRunner::class)
class WelcomeCardsFragmentTest {

    @Test
    fun theFirstLaunchWalksTheWelcomeToTheCameraListAndRemembersIt() {
        meetCameraRequirements(welcomeSeen = false)
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        fun shown() = host.childFragmentManager.primaryNavigationFragment
        // The repository is a factory whose instances cache what they read: read through a fresh one each time.
        fun welcomeShown() = GlobalContext.get().get<AppSettingsRepository>().get().blockingGet().isWelcomeOnboardingShowed

        awaitUntil { shadowOf(Looper.getMainLooper()).idle(); shown() is WelcomeCardsFragment }
        shown()!!.requireView().findViewById<View>(R.id.actionButton)!!.performClick()
        awaitUntil { shadowOf(Looper.getMainLooper()).idle(); shown() is WelcomeFirstStepsFragment }
        // The first steps show their title, four lines and a labelled next button.
        (shown() as WelcomeFirstStepsFragment).binding.run {
            assertEquals(activity.getString(R.string.welcome_first_steps_title), titleTextView.text.toString())
            assertTrue(listOf(line1, line2, line3, line4).all { it.text.isNotBlank() })
            assertEquals(activity.getString(R.string.next), actionButton.text.toString())
        }
        shown()!!.requireView().findViewById<View>(R.id.actionButton)!!.performClick()

        awaitUntil { shadowOf(Looper.getMainLooper()).idle(); shown() is CameraListFragment && welcomeShown() }
    }
}
