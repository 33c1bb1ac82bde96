/*
 * Maps each settings update of the camera with the given id to a battery row and a storage row. A
 * missing battery level reads as 0.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A camera's status rows (battery, storage) from its settings, each time they change.
 */
class CeComposite(
    coroutineDispatcherProvider: DispatcherProvider,
    private val mevoSettingsRepository: MevoSettingsRepository
) : UseCase<String, List<DeviceStatus>>(coroutineDispatcherProvider) {

    override fun execute(parameters: String): Flow<Resource<List<DeviceStatus>, Exception>> =
        mevoSettingsRepository.observeById(parameters).map { settings ->
            Resource.Success(
                listOf(
                    DeviceStatus.Battery(settings.map.getInteger("camera_battery_level", 0)),
                    settings.getSdCardInfo().let {
                        // Used bytes are total minus free: a 64 GB card with 16 GB free gives 48
                        // GB used.
                        DeviceStatus.Storage(it.hasSdCard, it.totalBytes - it.freeBytes, it.totalBytes)
                    }
                )
            )
        }
}
