/*
 * Checks that invoking DialogChoiceHandler with choice 0 on a started MainActivity turns on
 * shouldSendAnalytics in the stored app settings. The activity is built through Robolectric once
 * the camera requirements are met and the discovery service is served. The result is then polled,
 * since the handler's effect is not awaited.
 */
package com.ralvalix.ce.ui.main

import android.content.DialogInterface
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.AppSettingsRepository
import unnamed.DialogChoiceHandler

@RunWith(RobolectricTestRunner::class)
class MainActivityDialogTest {
    @Test
    fun thePositiveChoiceOfTheAnalyticsQuestionEnablesAnalytics() {
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The anonymous DialogInterface does nothing on cancel or dismiss, so only the handler's
        // own effect on the settings is observed.
        DialogChoiceHandler(0, activity).invoke(object : DialogInterface {
            override fun cancel() {}
            override fun dismiss() {}
        })
        // AppSettingsRepository is a Factory: each get() reads the stored settings afresh.
        repeat(3000) { if (!GlobalContext.get().get<AppSettingsRepository>().get().blockingGet().shouldSendAnalytics) Thread.sleep(20) }
        assertTrue(GlobalContext.get().get<AppSettingsRepository>().get().blockingGet().shouldSendAnalytics)
    }
}
