/*
 * On any error, clears the capturing flag and returns setCapturing's result.
 */
package unnamed

class ResultFallbackMapper(val owner: CaptureDependencies) : Mapper<Throwable, Any> {
    override fun apply(t: Throwable): Any {
        return owner.captureStateRepository.setCapturing(false)
    }
}
