/*
 * Koin factory that builds a LogoRepository from four scope-resolved dependencies, in constructor
 * order: DispatcherProvider, GfxItemRepository, UpdateGfxItemUseCase and GfxItemLoadUseCase. The
 * definition parameters are ignored.
 */
package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("FunctionName")
object StreamDestinationProvider : Function2<Scope, @ParameterName(name = "it") DefinitionParameters, LogoRepository> {
    override fun invoke(p1: Scope, p2: DefinitionParameters) = LogoRepository(
        p1.get(DispatcherProvider::class, null, null) as DispatcherProvider,
        p1.get(GfxItemRepository::class, null, null) as GfxItemRepository,
        p1.get(UpdateGfxItemUseCase::class, null, null) as UpdateGfxItemUseCase,
        p1.get(GfxItemLoadUseCase::class, null, null) as GfxItemLoadUseCase
    )
}
