package unnamed

import com.ralvalix.mevo_list.domain.usecase.setup.GetMevoNetworksUseCase
import com.ralvalix.mevo_list.domain.usecase.setup.GetMevoNetworksUseCase.NetworkCategory

/**
 * Orders a network list by the use case's categories (the active network or the error row, then 5 GHz, then
 * 2.4 GHz, then the other rows), keeping the camera's order within a category, and maps it to
 * list rows.
 */
class NetworkListSorter(private val useCase: GetMevoNetworksUseCase) :
        Mapper<Resource<List<ConnectionModels>, Throwable>, Resource<List<StatefulItem>, Throwable>> {

    override fun apply(result: Resource<List<ConnectionModels>, Throwable>): Resource<List<StatefulItem>, Throwable> {
        val sorted = if (result is Resource.Success) Resource.Success(result.data.sortedBy { category(it) }, result.hasMore) else result
        return ListItemResultMapper.apply(sorted)
    }

    private fun category(network: ConnectionModels) = when {
        network === DomainErrorState -> NetworkCategory.ACTIVE
        network !is WifiMevoNetwork -> NetworkCategory.OTHER
        network.state != ConnectionModels.ConnectionState.IDLE -> NetworkCategory.ACTIVE
        network.frequency == WifiBand.GHZ_2_4 -> NetworkCategory.NET4
        else -> NetworkCategory.NET5
    }
}
