/*
 * Koin definition that builds a BackupQualityViewModel, resolving both constructor arguments from
 * the scope by their types and ignoring the definition parameters.
 */
package unnamed

import com.ralvalix.ce.golive.presentation.record.backup.BackupQualityViewModel
import org.koin.core.parameter.DefinitionParameters

object BackupQualityViewModelFactory : Function2<org.koin.core.scope.Scope, DefinitionParameters, BackupQualityViewModel> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: DefinitionParameters): BackupQualityViewModel {
        return BackupQualityViewModel(scope.get(), scope.get())
    }
}
