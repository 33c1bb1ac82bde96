/*
 * Factory lambda that ignores scope and parameters and builds a new ResultDefault on each call.
 */
package unnamed

object CreateDefaultResultLambda : (KoinScope, ParametersHolder) -> ResultDefault {
    override operator fun invoke(scope: KoinScope, params: ParametersHolder): ResultDefault {
        return ResultDefault()
    }
}
