@file:Suppress("OPT_IN_USAGE_ERROR")

package unnamed

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import kotlin.system.measureTimeMillis

class KoinAndroidSetup(private val context: Context) : Function1<KoinApplication, Unit> {
    override fun invoke(p1: KoinApplication) {
        val level = Level.INFO
        // Android logger at INFO level
        p1.androidLogger(level)

        // Android context as a definition: an Application is declared as Application and Context,
        // any other Context as itself.
        p1.androidContext(context)

        // modules
        val modules = StartModules.modules
            .plus(listOf(AppModules2.appModule, AppModules2.sharedModule, AppModules2.productionModule, AppModules2.audioModule, AppModules2.assistantModule, AppModules2.settingsModule) + settingsModules + ServiceModules.modules)
            .plus(CoreModules.modules)
        // With INFO enabled the modules are loaded under a timer and time and definition count are
        // logged; otherwise they are loaded directly.
        if (p1.koin.logger.isAt(level)) {
            val duration = measureTimeMillis { p1.koin.loadModules(modules) }
            // Sums the definitions of every scope, e.g. scopes of 3 and 4 give 7.
            val definitionCount = p1.koin.scopeRegistry.scopeDefinitions.values.map { it.definitions.size }.sum()
            p1.koin.logger.info("loaded $definitionCount definitions - $duration ms")
        } else
            p1.koin.loadModules(modules)
    }


}
