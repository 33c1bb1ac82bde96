/*
 * Turns a MevoCamera into an observable list of Wi-Fi networks. It settles on a password and may
 * store it. It also writes the camera name into the shared ref, then asks the repository to
 * observe networks using the BLE MAC, password and serial number. Results are sorted by
 * NetworkListSorter.
 */
package unnamed

import com.ralvalix.mevo_list.domain.usecase.setup.GetMevoNetworksUseCase
import io.reactivex.Observable
import kotlin.jvm.internal.Ref

class MevoNetworkListMapper(
    private val useCase: GetMevoNetworksUseCase,
    private val networkName: String?,
    private val lastResult: Ref.ObjectRef<String?>,
    private val persistPassword: Boolean
 ) : Mapper<MevoCamera, Observable<Resource<List<StatefulItem>, Throwable>>> {

    override fun apply(
        it: MevoCamera
    ): Observable<Resource<List<StatefulItem>, Throwable>> {
        val mevoCamera = it
        val networksUseCase = useCase
        val shouldPersist = persistPassword
        val initialPassword = networkName
        // Precedence is the networkName argument, then the stored password for the camera id, then
        // an empty string. For example, a null networkName with nothing stored gives "".
        var password = initialPassword ?: networksUseCase.passwordsStorage.getPassword(mevoCamera.id) ?: ""
        // The caller sees this through the shared ref: it holds the name of the last camera
        // mapped.
        lastResult.element = mevoCamera.name
        if (shouldPersist) {
            // Saving happens before the empty-value fallback below, so the value stored is the
            // pre-fallback one, which may be empty.
            networksUseCase.passwordsStorage.savePassword(mevoCamera.id, password)
        }
        // An empty password falls back to the stored one
        password = password.ifEmpty {
            networksUseCase.passwordsStorage.getPassword(mevoCamera.id).orEmpty()
        }
        val networks = networksUseCase.repository.observeNetworks(
            macAddress = mevoCamera.bleMacAddress,
            password = password,
            serialNumber = mevoCamera.id
        ).map(
            NetworkListSorter(networksUseCase)
        )
        return networks
    }

}
