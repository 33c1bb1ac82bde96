/*
 * Builds a SetupMevoViewModel from a String passed in the definition parameters plus seven
 * dependencies resolved from the scope by class, with no qualifier and no parameters.
 */
package unnamed

import com.ralvalix.mevo_list.domain.usecase.setup.GetMevoNetworksUseCase
import com.ralvalix.mevo_list.presentation.setup.SetupMevoViewModel

object SetupViewModelFactory: Function2<Scope,DefinitionParameters,SetupMevoViewModel>{
    /**
     * The caller must supply the String at parameter index 0; it becomes the view model's first
     * argument.
     */
    override fun invoke(_this: Scope, parameters: DefinitionParameters) = SetupMevoViewModel(
            parameters.get<String>(0),
            (_this.get(MevoBleConnector::class, null, null) as MevoBleConnector),
            (_this.get(MevoBleDisconnector::class, null, null) as MevoBleDisconnector),
            (_this.get(GetMevoNetworksUseCase::class, null, null) as GetMevoNetworksUseCase),
            (_this.get(MevoNetworkUpdater::class, null, null) as MevoNetworkUpdater),
            (_this.get(MevoRepositories::class, null, null) as MevoRepositories),
            (_this.get(StorageHolder::class, null, null) as StorageHolder),
            (_this.get(MevoDependencies2::class, null, null) as MevoDependencies2)
    )
}
