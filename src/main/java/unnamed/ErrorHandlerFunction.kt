package unnamed

/**
 * Maps any stream error through the destination repository so a failure becomes a value instead of
 * an error.
 */
class ErrorHandlerFunction<T, R>(val handler: DestinationRepository) : rm5<Throwable, Any?> {
    override fun apply(it: Throwable): Any? = handler.mapError(it)
}
