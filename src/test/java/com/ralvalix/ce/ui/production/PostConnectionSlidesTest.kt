package com.ralvalix.ce.ui.production

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import camera.CameraStandIn
import com.bridalio.mevo.client.discovery.wifiOnLoopback
import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.camera_list.CameraListFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testenv.awaitUntil
import testenv.awaitValue
import testenv.meetCameraRequirements
import testenv.serveDiscoveryService
import unnamed.AppSettingsRepository
import unnamed.CameraManager
import unnamed.ConnectionState
import unnamed.MevoInputRepository

/** From the start: a camera connected from the list, the production screen opens with its tip slides. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class PostConnectionSlidesTest {

    private val koin = GlobalContext.get()
    private val camera = CameraStandIn().start(0).apply {
        settings["serial_number"] = "MC0029${System.nanoTime() % 100_000_000}"
        settings["camera_name"] = "Slides ${settings["serial_number"]}"
        announce()
    }

    @After
    fun stop() {
        koin.get<CameraManager>().removeCamera(camera.settings["serial_number"] as String)
        camera.stop()
    }

    private fun openProductionAfterConnecting(): ProductionFragment {
        val app = RuntimeEnvironment.getApplication()
        wifiOnLoopback(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        meetCameraRequirements()
        serveDiscoveryService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
        val list = host.childFragmentManager.primaryNavigationFragment as CameraListFragment
        val rows = { list.binding.fragmentCameraList.children }
        val row = { rows().firstOrNull { it.findViewById<TextView>(R.id.nameTextView)?.text == camera.settings["camera_name"] } }
        awaitUntil(30) { row() != null }
        row()!!.findViewById<View>(R.id.actionButton)!!.performClick()
        awaitUntil(40) { koin.get<MevoInputRepository>().getByMevoId(camera.settings["serial_number"] as String)?.state == ConnectionState.CONNECTED }
        rows().first { it.findViewById<View>(R.id.btnSettings) != null }.findViewById<View>(R.id.btnSettings)!!.performClick()
        awaitUntil { host.childFragmentManager.primaryNavigationFragment is ProductionFragment }
        return host.childFragmentManager.primaryNavigationFragment as ProductionFragment
    }

    @Test
    fun theSlidesShowAfterConnectingAndTheLastTapClosesThemForGood() {
        val production = openProductionAfterConnecting()
        val layout = production.binding.mainLayout
        awaitUntil { layout.findViewById<View>(R.id.slide_container) != null }
        val hint = layout.findViewById<TextView>(R.id.hint)!!
        val action = layout.findViewById<TextView>(R.id.action)!!
        val texts = listOf("Tap + to add a camera or a graphic.", "Tap Go live to stream your program.", "Tap Record to save your program.")
        texts.forEachIndexed { i, text ->
            assertEquals(text, awaitValue(text) { hint.text.toString() })
            if (i < 2) assertEquals("Next", action.text.toString()) else assertEquals("Got it", action.text.toString())
            action.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(layout.findViewById(R.id.slide_container))
        assertNull(layout.findViewById(R.id.dark_background))
        // The last slide's exit scene brings the go-live button back.
        assertEquals(1f, awaitValue(1f) { production.binding.goLiveNamedButton.alpha })
        // Saved: the next visit to the screen does not show them again.
        awaitUntil { koin.get<AppSettingsRepository>().get().blockingGet().isPostConnectionSlidesShowed }
    }
}
