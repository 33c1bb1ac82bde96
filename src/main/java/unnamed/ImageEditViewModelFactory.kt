/*
 * Koin definition returning a new ImageEditViewModel, which takes no constructor arguments, so
 * neither the scope nor the parameters are used.
 */
package unnamed

import com.ralvalix.multicam.gfx.editor.ImageEditViewModel
import org.koin.core.parameter.DefinitionParameters

object ImageEditViewModelFactory : Function2<org.koin.core.scope.Scope, DefinitionParameters, ImageEditViewModel> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: DefinitionParameters): ImageEditViewModel {
        return ImageEditViewModel()
    }
}
