package unnamed

import com.bridalio.mevo.client.controller.api.model.WifiNetwork
import io.reactivex.ObservableSource
import java.util.concurrent.Callable

/**
 * A fresh scan of the camera's Wi-Fi networks for the mapper's MAC, started on subscribe.
 */
class SessionCallable(private val mapper: ResponseToSessionMapper) : Callable<ObservableSource<Pair<List<WifiNetwork>, Boolean>>> {
    override fun call(): ObservableSource<Pair<List<WifiNetwork>, Boolean>> =
            mapper.source.bleConnectionsRepository.scanNetworks(mapper.key)
}
