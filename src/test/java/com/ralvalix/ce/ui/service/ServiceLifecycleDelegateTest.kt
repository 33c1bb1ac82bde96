package com.ralvalix.ce.ui.service

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.MevoScene
import unnamed.SceneRepository

/** The screens' lifecycle starts the production service, and their last stop stops it or moves it to the foreground. */
@RunWith(RobolectricTestRunner::class)
class ServiceLifecycleDelegateTest {

    private val koin = GlobalContext.get()
    private val app = RuntimeEnvironment.getApplication()

    private val service = Robolectric.buildService(MulticamService::class.java).create().get()
    private val screen = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    private fun startScreen() {
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MulticamService::class.java), service.onBind(Intent(app, MulticamService::class.java)))
        screen.registry.addObserver(koin.get<ServiceLifecycleDelegate>())
        screen.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(MulticamService.startServiceAction), startedActions())
    }

    // The actions sent to the service since the last call (binding is recorded as a start without an action).
    private fun startedActions() = generateSequence { shadowOf(app).nextStartedService }.mapNotNull { it.action }.toList()

    @Test
    fun lastStopStopsTheServiceWhenNothingIsProduced() {
        startScreen()

        screen.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)

        assertEquals(listOf(MulticamService.stopAction), startedActions())
        assertNull(shadowOf(service).lastForegroundNotification)
    }

    @Test
    fun lastStopKeepsTheServiceInTheForegroundWhileScenesExist() {
        koin.get<SceneRepository>().addScene(MevoScene(0, 0, "MC0020001"))
        startScreen()

        screen.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)

        assertEquals(emptyList<String>(), startedActions())
        assertNotNull(shadowOf(service).lastForegroundNotification)
    }
}
