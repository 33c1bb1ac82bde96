package unnamed

import com.ralvalix.mevo_list.ui.find_by_ip.FindMevoByIpViewModel
import kotlin.jvm.functions.Function2

object FindMevoByIpViewModelFactory: Function2<DependencyScope, ParametersHolder, FindMevoByIpViewModel> {
    override fun invoke(scope: DependencyScope, holder: ParametersHolder): FindMevoByIpViewModel {
        // Both dependencies are resolved without qualifier or parameters; the holder is ignored.
        return FindMevoByIpViewModel(
            scope.get<FindMevoByIpHolder>(null, null),
            scope.get<DeviceSettingsStore>(null, null)
        )
    }
}
