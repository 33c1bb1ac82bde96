/*
 * Runs the given use case with the stored streaming config when invoked from a coroutine.
 */
package unnamed

class PrepareStreamCoroutine(
    val prepareRtmpStream: BaseUseCase<Any?, *>,
    val streamingConfig: Any?,
) {
    suspend operator fun invoke() {
        prepareRtmpStream.execute(streamingConfig)
    }
}
