package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import io.reactivex.Single

/**
 * Prepares the selected destination for streaming and keeps it in the prepared-destination store
 * until the stream ends. A custom RTMP destination already holds its address and key.
 */
class PreparedDestinationUseCase(
    private val goLiveSettingsRepository: GoLiveSettingsRepository2,
    private val preparedStreamDestinationRepository: PreparedDestinationRepository
) {

    fun prepare(): Single<PreparedStreamDestination> =
        goLiveSettingsRepository.get()
            .map { settings ->
                when (val destination = settings.destinations.first()) {
                    is RtmpDestination -> PreparedStreamDestination(
                        destination.id,
                        destination.rtmpUrl,
                        destination.streamKey,
                        GoLivePlatform.RTMP
                    )
                    else -> throw IllegalStateException("Destination $destination is not prepared here")
                }
            }
            .flatMap { prepared ->
                preparedStreamDestinationRepository.store(prepared).toSingleDefault(prepared)
            }
}
