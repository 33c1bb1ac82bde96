package testenv

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.bluetooth.BluetoothAdapter
import android.location.LocationManager
import com.bridalio.mevo.client.discovery.MevoBrowserService
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.StateMapper
import unnamed.WelcomeStepsSettingsHolder

/**
 * The device state the camera list needs to stay on screen (CameraRequirementsChecker): location
 * permission granted, location and Bluetooth on. Without it the list opens the requirements screen.
 * Unless told otherwise, the welcome was also seen on an earlier launch (else MainActivity opens it).
 */
@JvmOverloads
fun meetCameraRequirements(welcomeSeen: Boolean = true) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON)
    if (welcomeSeen) markWelcomeSeen()
}

/** What the welcome's last step saves (StateMapper), as after an earlier launch. */
fun markWelcomeSeen() {
    val holder = GlobalContext.get().get<WelcomeStepsSettingsHolder>()
    holder.appSettingsRepository.get().flatMapCompletable(StateMapper(holder)).blockingAwait()
}

/**
 * The camera discovery service answers the camera list's bind, as Android would start it for the
 * bind (Robolectric starts no bound service by itself); the production service is served as the
 * screens' lifecycle starts it.
 */
fun serveDiscoveryService() {
    val app = RuntimeEnvironment.getApplication()
    val service = ShadowServiceHost.running(Robolectric.buildService(MevoBrowserService::class.java)).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MevoBrowserService::class.java),
        service.onBind(Intent(app, MevoBrowserService::class.java)))
    ShadowServiceHost.serveMulticamService()
}
