package testenv

import org.koin.core.context.GlobalContext
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Each Robolectric test starts the app afresh, as each launch on a device is a new process: the
 * dependency graph an earlier test's CeApplication registered (Koin's global context, a static) is
 * stopped before the next test's application is created. (Outside the app's instrumented packages:
 * Robolectric creates it before its class handler is ready.) The go-live database's singleton is
 * dropped the same way, so a test reads the database as a fresh install has it.
 */
class FreshProcessPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        ShadowServiceHost.endProcess()
        GlobalContext.stop()
        Class.forName("com.ralvalix.ce.golive.data.common.db.GoLiveDatabase").getDeclaredField("instance")
            .apply { isAccessible = true }.set(null, null)
    }
}
