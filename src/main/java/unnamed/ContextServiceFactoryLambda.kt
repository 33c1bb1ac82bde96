package unnamed

import android.content.Context

/**
 * Koin factory for LowerThirdPreviewUseCase from dispatchers and the Android Context registered in the
 * scope.
 */
class ContextServiceFactoryLambda : Function2<KoinScope, ParametersHolder, LowerThirdPreviewUseCase>  {
    override fun invoke(p1: KoinScope, p2: ParametersHolder): LowerThirdPreviewUseCase {
        return LowerThirdPreviewUseCase(p1.get(DispatcherProvider::class, null, null), p1.get(Context::class, null, null))
    }
}
