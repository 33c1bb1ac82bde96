/*
 * Creates an ImageLoadingTask from two dependencies resolved from the scope; the passed parameters
 * are ignored.
 */
package unnamed

class ImageLoadingTaskFactory() : (KoinScope, ParametersHolder) -> ImageLoadingTask {
    override fun invoke(scope: KoinScope, parameters: ParametersHolder): ImageLoadingTask {
        return ImageLoadingTask(scope.get(null, null), scope.get(null, null))
    }
}
