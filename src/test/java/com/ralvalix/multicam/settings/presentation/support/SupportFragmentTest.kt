/*
 * Drives the app from MainActivity through the help flow against a local help-desk server and
 * checks what reaches that server. Each ticket test goes through sendATicketFromTheStart. That
 * helper starts the help desk, exposes its URL through the helpdesk.baseUrl system property,
 * prepares the device state and graph MainActivity needs, navigates to the form, fills it and
 * sends it. Whatever happens, it stops the server and clears the property in a finally block. The
 * last test works differently: it serves remote config values through the splash activity and
 * checks that the help website button launches the served address.
 */
package com.ralvalix.multicam.settings.presentation.support

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import android.view.ViewGroup
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.SplashActivity
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import camera.CameraStandIn
import helpdesk.HelpDeskStandIn
import java.net.InetAddress
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import remoteconfig.RemoteConfigStandIn
import testenv.awaitUntil
import testenv.connectStandIn
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.LogFileManager
import unnamed.ProductionAction

/** From the app's start: help opens the support screen, "contact support" the form, whose send posts the ticket and goes back. */
@RunWith(RobolectricTestRunner::class)
class SupportFragmentTest {

    /**
     * Uses only the helper's defaults, so the expected subject is the default description with the
     * bracketed tag before it, and no camera adds its log.
     */
    @Test
    fun contactSupportOpensTheFormAndASentTicketReachesTheHelpDesk() {
        val desk = sendATicketFromTheStart()
        // single() also fails if more than one ticket arrived, so a doubled send is caught here as
        // well.
        assertEquals("[Multicam] The stream stops after a minute", desk.tickets.single()["subject"])
        // With no camera connected there is exactly one upload; the camera test expects two.
        assertEquals(1, desk.uploads.size)
    }

    /** A camera connected from the start: its log, asked for and downloaded from it, goes with the ticket beside the phone's. */
    @Test
    fun aTicketCarriesTheConnectedCamerasLog() {
        val camera = CameraStandIn()
        camera.settings["serial_number"] = "SI0040012345" // a Mevo Start, as the ticket names it
        camera.host = InetAddress.getByName("127.0.0.${Random.nextInt(2, 250)}")
        camera.start(0, 80, false)
        // The camera is stopped in finally, so a failing assertion does not leave its server
        // running into later tests.
        try {
            // The lambda runs as the helper's before hook: after the help desk is started and its
            // URL set, but before MainActivity is built.
            val desk = sendATicketFromTheStart { connectStandIn(camera) }
            // single fails unless exactly one upload is named camera.log; its key is what the
            // ticket must reference.
            val log = desk.uploads.entries.single { it.value.fileName == "camera.log" }
            assertEquals("camera stand-in log\n", String(log.value.bytes))
            // The ticket's string form must contain the upload key, so the log has to be attached
            // to the ticket, not merely uploaded.
            assertTrue(desk.tickets.single().toString().contains(log.key))
            assertEquals(2, desk.uploads.size)
            // The app must ask the camera for its log exactly once.
            assertEquals(1, camera.commands.count { it["command"] == "submit_logs" })
        } finally {
            camera.stop()
        }
    }

    /** Sent with an empty description, the form stays and shows the validation's error under it; the help desk gets nothing. */
    @Test
    fun aTicketWithoutDescriptionIsRefusedByTheForm() {
        // Passing afterSend means the helper does not wait for the return to the support screen;
        // these checks replace that wait.
        val desk = sendATicketFromTheStart("", { form ->
            val error = form.getString(R.string.please_enter)
            // Each poll idles the main looper so the validation result posted there reaches the
            // layout, which must show exactly the please_enter string.
            awaitUntil { ShadowLooper.idleMainLooper(); form.binding.descriptionLayout.error?.toString() == error }
            // Only the description is flagged; the subject field carries no error.
            assertNull(form.binding.subjectLayout.error)
            // Still resumed means the refused send did not navigate back.
            assertTrue(form.isResumed)
        })
        // These lists are read after the helper has stopped the server; both being empty shows the
        // refused form sent nothing.
        assertTrue(desk.tickets.isEmpty())
        assertTrue(desk.uploads.isEmpty())
    }

    /** Help opens the support screen, its contact button the form; the filled form is sent and goes back (or [afterSend] checks it). */
    private fun sendATicketFromTheStart(description: String = "The stream stops after a minute",
                                        afterSend: ((SubmitProblemFragment) -> Unit)? = null, before: () -> Unit = {}): HelpDeskStandIn {
        // Port 0 lets the server take a free port, which baseUrl() then carries.
        val desk = HelpDeskStandIn().start(0)
        // Set before before() and before anything in the app is built, so the address is in place
        // by the time a ticket is posted.
        System.setProperty("helpdesk.baseUrl", desk.baseUrl())
        try {
            before()
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // A fixed ANDROID_ID makes the device identifier read from Settings.Secure non-empty
            // and the same on every run.
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
            // The logs folder from the graph's LogFileManager is created up front so the logs sent
            // with the ticket have a folder to come from.
            GlobalContext.get().get<LogFileManager>().logsFolder.mkdirs()
            // Without these two calls the camera list opens the requirements screen instead, and
            // its discovery bind gets no service.
            meetCameraRequirements()
            serveDiscoveryService()
            // setup() takes the activity through create, start and resume.
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
            // Each read idles the main looper first, so pending navigation finishes before the
            // current destination is inspected.
            val screen = { ShadowLooper.idleMainLooper(); host.childFragmentManager.primaryNavigationFragment }

            // handleEvent returning true only says the command was handled; the new screen appears
            // after the looper idles.
            assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.ShowHelp))
            awaitUntil { screen() is SupportFragment }
            (screen() as SupportFragment).binding.contactSupportButton.performClick()
            awaitUntil { screen() is SubmitProblemFragment }
            val form = screen() as SubmitProblemFragment
            form.viewModel.nameField.value = "Ann"
            form.viewModel.emailField.value = "ann@example.org"
            form.viewModel.messageField.value = description
            // The send control is found as the last child of the description layout's parent, so a
            // view added after it in that layout would change what gets clicked.
            val fields = form.binding.descriptionLayout.parent as ViewGroup
            fields.getChildAt(fields.childCount - 1).performClick()

            // Without afterSend, the helper waits until the form has gone back to the support
            // screen before returning.
            afterSend?.invoke(form) ?: awaitUntil { screen() is SupportFragment }
            return desk
        } finally {
            // Runs even when a step fails, so the next test starts its own server under a fresh
            // URL.
            desk.stop()
            System.clearProperty("helpdesk.baseUrl")
        }
    }

    @Test
    fun theHelpWebsiteButtonOpensTheAddressTheRemoteConfigServes() {
        // Unlike the help desk, remote config is served on the fixed PORT.
        val config = RemoteConfigStandIn().start(RemoteConfigStandIn.PORT)
        config.values["URL_MEVO_HELP_WEBSITE"] = "http://127.0.0.1:18092/help"
        try {
            val app = RuntimeEnvironment.getApplication()
            // A browser is installed for the served address.
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER)
                .setData(Uri.parse("http://127.0.0.1:18092/help")),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
            meetCameraRequirements()
            serveDiscoveryService()
            // The splash screen (its intro a 1 s clip) fetches and activates the served values.
            ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
            // The splash activity is set up only so it fetches and activates the values;
            // MainActivity is then built on its own.
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
            val screen = { ShadowLooper.idleMainLooper(); host.childFragmentManager.primaryNavigationFragment }
            assertTrue(activity.navigationEventHandler.handleEvent(ProductionAction.ProductionCommand.ShowHelp))
            awaitUntil { screen() is SupportFragment }

            // The address is read on each click: once the fetched values are active, the served one opens.
            val help = (screen() as SupportFragment).binding.helpWebsiteButton
            // Clicks again on each poll until a started activity carries the served address;
            // nextStartedActivity takes each intent off the queue, so an earlier click's intent
            // does not block a later one.
            awaitUntil { help.performClick(); shadowOf(activity).nextStartedActivity?.data?.toString() == "http://127.0.0.1:18092/help" }
        } finally {
            // Stopped even on failure, so the fixed port is free for the next test.
            config.stop()
        }
    }
}
