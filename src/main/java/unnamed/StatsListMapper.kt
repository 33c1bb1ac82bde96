package unnamed

class StatsListMapper(
    private val statsController: CaptureDurationFormatter,
) : Mapper<Any, Any> {
    /**
     * For each program list, switches to the capture state stream and maps each state together
     * with that list.
     */
    override fun apply(it: Any): Any {
        val stats = it as List<out Program>
        return statsController.observeCaptureStateUseCase.observe()
            .A()
            .A()
            .flatMap(StatsStateMapper(this, stats), false, Int.MAX_VALUE)
    }
}
