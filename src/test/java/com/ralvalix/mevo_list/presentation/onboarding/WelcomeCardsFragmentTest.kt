package com.ralvalix.mevo_list.presentation.onboarding

import android.os.Looper
import android.view.View
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.camera_list.CameraListFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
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

/** The first launch: the welcome cards, their next button to the first steps, whose next ends on the camera list and remembers the welcome. */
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
        shown()!!.requireView().findViewById<View>(R.id.actionButton)!!.performClick()

        awaitUntil { shadowOf(Looper.getMainLooper()).idle(); shown() is CameraListFragment && welcomeShown() }
    }
}
