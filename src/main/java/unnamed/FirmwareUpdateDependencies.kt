/*
 * Groups three collaborators so they can be passed together; it holds no logic.
 */
package unnamed

import com.bridalio.mevo.net.InternetNetworkController

class FirmwareUpdateDependencies(
    val updateFwController: SettingsFetcher,
    val internetNetworkController: InternetNetworkController,
    val getSha512FromFileUseCase: GetSha512FromFileUseCase
)
