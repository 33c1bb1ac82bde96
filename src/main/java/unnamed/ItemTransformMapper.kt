/*
 * Saves a copy of the incoming dev settings with its source latency index set to the preset index.
 */
package unnamed

class ItemTransformMapper(private val service: SetMvtpSourceLatencyUseCase, private val presetIndex: Int) :
    Function<Any, Any> {
    override fun apply(t: Any): Any {
        val value: DevSettings = t as DevSettings

        return service.repository.setSourceLatency(value.copy(mvtpSourceLatencyIndex = presetIndex))
    }
}
