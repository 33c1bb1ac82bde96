/*
 * Builds an OverShoulderDetailViewModel from two caller-supplied definition parameters and three
 * dependencies resolved in the Koin scope. The dependencies are a LogoRepository, a LogoUploader
 * and an OverShoulderPreviewUseCase.
 */
package unnamed

import com.ralvalix.multicam.gfx.overshoulder.OverShoulderDetailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OverShoulderDetailViewModelModule : (Scope, DefinitionParameters) -> OverShoulderDetailViewModel {

   override fun invoke(scope: Scope, parameters: DefinitionParameters): OverShoulderDetailViewModel =
      OverShoulderDetailViewModel(
         parameters.elementAt<Boolean>(0, Boolean::class) as Boolean,
         parameters.elementAt<String>(1, String::class) as String,
         scope.get(LogoRepository::class, null, null) as LogoRepository,
         scope.get(LogoUploader::class, null, null) as LogoUploader,
         scope.get(OverShoulderPreviewUseCase::class, null, null) as OverShoulderPreviewUseCase
      )
}
