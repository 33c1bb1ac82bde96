package testenv

import com.ralvalix.ce.common_ui.presentation.navigation.PersistentNavHostFragment
import com.ralvalix.ce.ui.camera_list.CameraListFragment
import com.ralvalix.ce.ui.main.MainActivity
import com.ralvalix.multicam.R
import org.robolectric.Robolectric

/** The app's start with the camera list's requirements met and the discovery service served: the list MainActivity opens. */
fun openCameraListFromStart(): CameraListFragment {
    meetCameraRequirements()
    serveDiscoveryService()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    awaitUntil { activity.viewModel.noInputsEvent.value != null }
    val host = activity.supportFragmentManager.findFragmentById(R.id.rootContainer) as PersistentNavHostFragment
    return host.childFragmentManager.primaryNavigationFragment as CameraListFragment
}
