package unnamed

internal class ErrorResultConsumer<T>(val holder: CaptureStartDependencies) : nm5<T> {
    override fun accept(t: T) {
        val e = t as Throwable
        with(holder.startCaptureErrorMapper) {
            // The value must be an Exception; any other Throwable fails the cast.
            holder.captureStateRepository.update(toStartCaptureError(false, e as Exception))
        }
    }
}
