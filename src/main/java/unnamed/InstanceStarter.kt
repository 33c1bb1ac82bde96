package unnamed

import android.app.Application
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.logger.Level
import kotlin.system.measureTimeMillis

class InstanceStarter {
    val engine = KoinApplication.init()

    fun startKoin(): InstanceStarter {
        val engine = engine
        // Start time is measured and logged only at debug level, to avoid the timing cost
        // otherwise.
        if (engine.koin.logger.isAt(Level.DEBUG)) {
            val time = measureTimeMillis { engine.createEagerInstances() }
            engine.koin.logger.info("instances started in $time ms")
        } else {
            engine.createEagerInstances()
        }
        return this
    }

    companion object {
        /**
         * The application's start: the engine becomes the global one that inject() reads (a second
         * start throws KoinAppAlreadyStartedException), gets the Android logger, context and modules,
         * then starts its eager instances.
         */
        fun start(application: Application): InstanceStarter {
            val starter = InstanceStarter()
            GlobalContext.register(starter.engine)
            KoinAndroidSetup(application).invoke(starter.engine)
            return starter.startKoin()
        }
    }
}
