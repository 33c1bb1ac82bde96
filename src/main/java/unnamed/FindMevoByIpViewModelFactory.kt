/*
 * Creates FindMevoByIpViewModel from the FindMevoByIpHolder and PasswordSaver resolved from the
 * scope; the parameters holder is unused.
 */
package unnamed

import com.ralvalix.mevo_list.ui.find_by_ip.FindMevoByIpViewModel

object FindMevoByIpViewModelFactory: Function2<Scope, ParametersHolder, FindMevoByIpViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): FindMevoByIpViewModel {
        return FindMevoByIpViewModel(
            scope.get<FindMevoByIpHolder>(null, null),
            scope.get<PasswordSaver>(null, null)
        )
    }
}
