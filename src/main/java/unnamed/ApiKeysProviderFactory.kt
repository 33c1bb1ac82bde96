/*
 * Creates an ApiKeysHolder around the ApiKeysProvider resolved from the scope and ignores the call
 * parameters.
 */
package unnamed

object ApiKeysProviderFactory : (KoinScope, ParametersHolder) -> ApiKeysHolder {

    override fun invoke(scope: KoinScope, params: ParametersHolder): ApiKeysHolder {
        return ApiKeysHolder(scope.get(ApiKeysProvider::class, null, null))
    }
}
