package testenv

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.Looper
import com.ralvalix.ce.ui.service.MulticamService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl

/**
 * Plays Android's part for the production service, which Robolectric only records: once
 * [serveMulticamService] ran, the intents the app starts MulticamService with reach one real service
 * (created on first use, onStartCommand posted to the main thread as Android posts it), and a bind
 * gets that service's LocalBinder.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
class ShadowServiceHost : ShadowContextImpl() {
    private var serving = false
    var multicam: ServiceController<MulticamService>? = null

    private fun served(intent: Intent) = serving && intent.component?.className == MulticamService::class.java.name

    // A service that stopped itself is destroyed; the next start or bind makes a new one.
    private fun multicam() = multicam?.takeUnless { shadowOf(it.get()).isStoppedBySelf }
        ?: Robolectric.buildService(MulticamService::class.java).also { multicam?.destroy(); running -= multicam; multicam = running(it) }.create()

    @Implementation
    override fun startService(service: Intent): ComponentName? = super.startService(service).also {
        if (served(service)) Handler(Looper.getMainLooper()).post { multicam().withIntent(service).startCommand(0, 0) }
    }

    @Implementation
    override fun bindService(service: Intent, conn: ServiceConnection, flags: Int): Boolean {
        if (served(service)) shadowOf(RuntimeEnvironment.getApplication())
            .setComponentNameAndServiceForBindServiceForIntent(service, service.component, multicam().get().onBind(service))
        return super.bindService(service, conn, flags)
    }

    companion object {
        private val running = mutableListOf<ServiceController<*>?>()

        /** Keeps [service] until the test's process ends: the next test's start destroys it, as the process's end would. */
        fun <T : ServiceController<*>> running(service: T) = service.also { running += it }

        fun endProcess() {
            running.filterNotNull().forEach { runCatching { it.destroy() } }
            running.clear()
        }

        /** The application's own host (the graph's services get the application as their context). */
        fun ofApplication(): ShadowServiceHost = Shadow.extract(RuntimeEnvironment.getApplication().baseContext)

        fun serveMulticamService() {
            ofApplication().serving = true
        }
    }
}
