package unnamed

class InstanceStarter {
    val engine = InstanceRegistry()

    fun startKoin(): InstanceStarter {
        val engine = engine
        // Start time is measured and logged only at debug level, to avoid the timing cost
        // otherwise.
        if (engine.logger.isAt(LogLevel.DEBUG)) {
            val time = CoroutineLaunchUtils.measureDurationMillis { engine.start() }
            engine.logger.info("instances started in $time ms")
        } else {
            engine.start()
        }
        return this
    }
}
