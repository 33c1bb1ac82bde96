/*
 * Definition lambda that ignores scope and parameters and returns the holder's instance, cast
 * unchecked to T.
 */
package unnamed

@Suppress("FunctionName")
class HolderValueLambda<T>(val holder: ContextModuleDefinition) : (Scope, ParametersHolder) -> T {
    override fun invoke(scope: Scope, parameters: ParametersHolder): T {
        @Suppress("UNCHECKED_CAST")
        return holder.instance as T
    }
}
