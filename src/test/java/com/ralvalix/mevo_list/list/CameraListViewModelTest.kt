/*
 * Two CameraStandIn cameras announce themselves, and the test hands the MevoBrowserService
 * instance's binder to the shadow context so that MevoBrowserControllerWrapper's bind reaches it.
 * The wrapper is then driven through onCreate and onStart, with the main looper idled in between.
 * The view model from the global Koin graph lists both cameras. After the mixer is initialised,
 * addMevo connects only the first camera, which yields a connected input, a connected list entry
 * and a scene. The @After step removes the connected camera from CameraManager, stops the wrapper,
 * the browser service and both cameras.
 */
package com.ralvalix.mevo_list.list

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import camera.CameraStandIn
import com.bridalio.mevo.client.discovery.MevoBrowserService
import com.ralvalix.ce.MulticamMixer
import com.ralvalix.ce.common_ui.controller.MevoBrowserControllerWrapper
import com.ralvalix.ce.ui.SceneManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testenv.awaitUntil
import unnamed.CameraManager
import unnamed.ConnectionState
import unnamed.MevoInputRepository
import unnamed.MevoListItem
import unnamed.MevoScene
import unnamed.SceneRepository
import testenv.phoneOnLoopbackWifi

/** The camera list's view model, from the program's graph, lists both cameras discovery finds and connects the tapped one (an input and a scene). */
@RunWith(RobolectricTestRunner::class)
class CameraListViewModelTest {

    /**
     * nanoTime modulo 100,000,000 keeps up to eight digits, so each run gets its own serial: for
     * example, ...123456789 gives "MC00223456789".
     */
    private val serial = "MC002" + System.nanoTime() % 100_000_000
    /**
     * apply sets the serial and name before announce(), so the announcement carries them; row()
     * later looks the camera up by this serial.
     */
    private val camera = CameraStandIn().start(0).apply {
        settings["serial_number"] = serial
        settings["camera_name"] = "Desk camera"
        announce()
    }
    /**
     * This camera is never tapped, so the last assertion can show that connecting one camera
     * leaves the other unconnected.
     */
    private val second = CameraStandIn().start(0).apply {
        settings["serial_number"] = "MC003" + System.nanoTime() % 100_000_000
        settings["camera_name"] = "Door camera"
        announce()
    }
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The service is only created here; its onBind binder is registered with the shadow context in
     * the test, so the wrapper's bindService gets this instance.
     */
    private val service = Robolectric.buildService(MevoBrowserService::class.java).create()
    private val koin = GlobalContext.get()
    private val wrapper = koin.get<MevoBrowserControllerWrapper>()

    @After
    fun stop() {
        // The connection made by addMevo lives in the global graph, so it is removed before the
        // wrapper and service are shut down.
        koin.get<CameraManager>().removeCamera(serial)
        wrapper.onStop()
        wrapper.destroy()
        service.destroy()
        camera.stop()
        second.stop()
    }

    @Test
    fun listsTheDiscoveredCameraAndConnectsItOnTap() {
        phoneOnLoopbackWifi()
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, MevoBrowserService::class.java),
            service.get().onBind(Intent(context, MevoBrowserService::class.java)))
        val viewModel = koin.get<CameraListViewModel>()
        // The empty observer keeps uiCameraList active, so its value is kept current for row() to
        // read.
        viewModel.uiCameraList.observeForever { }
        wrapper.onCreate()
        // Robolectric delivers the bound service's connection on the main looper, so idling lets
        // it arrive before onStart.
        shadowOf(Looper.getMainLooper()).idle()
        wrapper.onStart()

        fun row() = viewModel.uiCameraList.value.orEmpty()
            .filterIsInstance<MevoListItem.MevoDeviceItem>().firstOrNull { it.id == serial }
        awaitUntil { row() != null }
        assertEquals("Desk camera", row()!!.name)
        awaitUntil { viewModel.uiCameraList.value.orEmpty().any { it is MevoListItem.MevoDeviceItem && it.name == "Door camera" } }

        // The production's mixer runs (the production service starts it).
        val sceneManager = koin.get<SceneManager>().apply { init() }
        koin.get<MulticamMixer>().init(sceneManager.nativeInstance)
        viewModel.addMevo(serial)

        val inputs = koin.get<MevoInputRepository>()
        // The input repository reaches CONNECTED first; the list's isConnected is checked
        // separately because mevoList is another LiveData that may update later.
        awaitUntil { inputs.getByMevoId(serial)?.state == ConnectionState.CONNECTED }
        awaitUntil { viewModel.mevoList.value.orEmpty().any { it.camera.id == serial && it.isConnected() } }
        assertTrue(koin.get<SceneRepository>().getScenes().any { it is MevoScene && it.serialNumber == serial })
        assertFalse(viewModel.mevoList.value.orEmpty().any { it.camera.id == second.settings["serial_number"] && it.isConnected() })
    }
}
