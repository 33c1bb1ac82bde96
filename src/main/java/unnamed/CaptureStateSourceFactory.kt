/*
 * Creates a CaptureStateSource backed by the scope's MevoSettingsRepository, with no qualifier and
 * no parameters.
 */
package unnamed

object CaptureStateSourceFactory : (KoinScope, ParametersHolder) -> CaptureStateSource {

    override fun invoke(scope: KoinScope, params: ParametersHolder): CaptureStateSource {
        return CaptureStateSource(
            scope.get(
                MevoSettingsRepository::class,null, null
            )
        )
    }
}
