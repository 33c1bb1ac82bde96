package unnamed

import com.ralvalix.multicam.gfx.lowerthird.LowerThirdDetailViewModel
import kotlin.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition building LowerThirdDetailViewModel from the first definition parameter, read as
 * a String, plus two scope dependencies; callers must pass that String first when requesting it.
 */
object LowerThirdDetailViewModelFactory : Function2<Scope, DefinitionParameters, LowerThirdDetailViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): LowerThirdDetailViewModel {
        return LowerThirdDetailViewModel(p2.elementAt<String>(0, String::class), p1.get(null, null), p1.get(null, null))
    }
}
