package unnamed

import com.ralvalix.mevo_list.domain.usecase.setup.GetMevoNetworksUseCase
import com.ralvalix.mevo_list.presentation.setup.SetupMevoViewModel

object SetupViewModelFactory: Function2<Scope,DefinitionParameters,SetupMevoViewModel>{
    /**
     * Resolves each dependency from the scope by type; the order must match the SetupMevoViewModel
     * constructor parameters.
     */
    override fun invoke(_this: Scope, parameters: DefinitionParameters) = SetupMevoViewModel(
            (_this.get(String::class, null, null) as String),
            (_this.get(CameraBleConnector::class, null, null) as CameraBleConnector),
            (_this.get(CameraLocalStore::class, null, null) as CameraLocalStore),
            (_this.get(GetMevoNetworksUseCase::class, null, null) as GetMevoNetworksUseCase),
            (_this.get(CameraNetworkUpdater::class, null, null) as CameraNetworkUpdater),
            (_this.get(CameraRepositories::class, null, null) as CameraRepositories),
            (_this.get(StorageHolder::class, null, null) as StorageHolder),
            (_this.get(CameraSetupDependencies::class, null, null) as CameraSetupDependencies)
    )
}
