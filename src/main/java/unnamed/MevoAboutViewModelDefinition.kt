/*
 * Factory that builds a MevoAboutViewModel from a String mevo id parameter and a dependency
 * resolved from the scope.
 */
package unnamed

import com.ralvalix.ce.presentation.mevo_about.MevoAboutViewModel

object MevoAboutViewModelDefinition : (Scope, ParametersHolder) -> MevoAboutViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): MevoAboutViewModel {
        val (mevoId: String) = p2
        return MevoAboutViewModel(mevoId, p1.get())
    }
}
