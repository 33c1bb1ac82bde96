package com.ralvalix.mevo_list.ui.find_by_ip

import android.content.DialogInterface
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.ralvalix.multicam.R
import org.robolectric.shadows.ShadowDialog
import testenv.awaitUntil
import testenv.openCameraListFromStart
import android.os.Looper
import camera.CameraStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CameraManager
import unnamed.ConnectionState
import unnamed.MevoInputRepository
import unnamed.MevoPasswordStore
import unnamed.MevoScene
import unnamed.SceneRepository
import testenv.phoneOnLoopbackWifi

/** A camera typed in by its address is reached on the camera port, as the find-by-IP dialog's view model does it. */
@RunWith(RobolectricTestRunner::class)
class FindMevoByIpViewModelTest {

    // The connector always reaches a camera on its control port 38000.
    private val camera = CameraStandIn().start(38000).also {
        // Like a camera, it answers a new connection only once the connection has authorized.
        it.authorizeFirst = true
        phoneOnLoopbackWifi()
    }
    private val koin = GlobalContext.get()
    private val vm = koin.get<FindMevoByIpViewModel>()
    private val serial = camera.settings["serial_number"] as String

    @After
    fun stop() {
        camera.stop()
    }

    private fun connect(address: String, password: String = "", save: Boolean = false) {
        vm.connectToMevo(address, password, save)
        val end = System.currentTimeMillis() + 60_000
        while (vm.connectedMevoData.value == null && vm.uiStateData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aCameraAtTheTypedAddressIsFound() {
        connect("127.0.0.1")

        val found = vm.connectedMevoData.value!!.getContentIfNotHandled()!!
        assertEquals(serial, found.clientId)
        assertEquals(camera.settings["camera_name"], found.name)
        assertEquals("127.0.0.1", found.camera.address)
        assertEquals(38000, found.camera.port)
        assertEquals("lo", found.camera.networkIntf)
        assertNull(vm.uiStateData.value)
    }

    @Test
    fun anAddressWhereNoCameraAnswersFailsToConnect() {
        connect("999.1.1.1")

        assertTrue(vm.uiStateData.value!!.getContentIfNotHandled() is FindMevoByIpViewModel.UiState.ConnectFailedState)
        assertNull(vm.connectedMevoData.value)
    }

    @Test
    fun aPasswordProtectedCameraAsksForThePasswordThenSavesTheRightOne() {
        camera.password = "secret"
        connect("127.0.0.1")
        assertTrue(vm.uiStateData.value!!.getContentIfNotHandled() is FindMevoByIpViewModel.UiState.UnauthorizedState)

        val again = koin.get<FindMevoByIpViewModel>()
        again.connectToMevo("127.0.0.1", "secret", true)
        val end = System.currentTimeMillis() + 60_000
        while (again.connectedMevoData.value == null && again.uiStateData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("secret", again.connectedMevoData.value!!.getContentIfNotHandled()!!.password)
        assertEquals("secret", koin.get<MevoPasswordStore>().getPassword(serial))
    }

    /** From the start: a camera typed in by its address that answers without asking to authorize connects and becomes a scene. */
    @Test
    fun aCameraFoundByItsAddressOnTheCameraListConnectsAsAScene() {
        camera.authorizeFirst = false
        // A Mevo Plus serial (model code 002), as the connect needs a known model.
        val serial = "MC002F${System.nanoTime() % 100_000_000}".also { camera.settings["serial_number"] = it }
        // The dialog's result lives in a static; camera lists that earlier tests in this JVM opened (no process ends
        // between tests) still observe it and would take the camera first: they go, as with their process.
        val result = FindMevoByIpDialogFragment.findMevoByIpData
        (LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(result) as Iterable<Map.Entry<Observer<Any?>, *>>)
            .map { it.key }.forEach { result.removeObserver(it) }
        val list = openCameraListFromStart()
        repeat(3) { list.requireView().dispatchTouchEvent(MotionEvent.obtain(0, 100L * it, MotionEvent.ACTION_UP, 1f, 1f, 0)) }
        shadowOf(Looper.getMainLooper()).idle()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ask.findViewById<EditText>(R.id.inputField)!!.setText("127.0.0.1")
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        awaitUntil { koin.get<MevoInputRepository>().getByMevoId(serial)?.state == ConnectionState.CONNECTED }
        awaitUntil { koin.get<SceneRepository>().getScenes().any { it is MevoScene && it.serialNumber == serial } }
        koin.get<CameraManager>().removeCamera(serial)
    }

    /** From the start: three taps on the camera list ask for an address; one where no camera answers shows the code's failure alert. */
    @Test
    fun aWrongAddressTypedOnTheCameraListShowsTheFailureDialog() {
        val list = openCameraListFromStart()
        repeat(3) { list.requireView().dispatchTouchEvent(MotionEvent.obtain(0, 100L * it, MotionEvent.ACTION_UP, 1f, 1f, 0)) }
        shadowOf(Looper.getMainLooper()).idle()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ask.findViewById<EditText>(R.id.inputField)!!.setText("999.1.1.1")
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val failure = list.getString(R.string.couldnt_connect_to_mevo)
        awaitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == failure }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
