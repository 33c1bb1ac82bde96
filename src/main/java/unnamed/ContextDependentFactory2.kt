/*
 * Koin factory that builds an OverShoulderPreviewUseCase from two dependencies, each resolved by
 * type in the calling scope; definition parameters are ignored.
 */
package unnamed

object ContextDependentFactory2 : Function2<KoinScope, ParametersHolder, OverShoulderPreviewUseCase> {
    override fun invoke(_this: KoinScope, it: ParametersHolder): OverShoulderPreviewUseCase =
            OverShoulderPreviewUseCase(_this.get(), _this.get())
}
