package unnamed

import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle

/**
 * The Koin table registers this use case under the name its factory builds.
 */
typealias GetSelectedTransitionTypeUseCase = TransitionSettingsProvider

/**
 * The transition the production switches scenes with: the stored preset of the type selected in
 * the app settings.
 */
class TransitionSettingsProvider(
    private val appSettingsRepository: AppSettingsRepository,
    private val loadTransitionTypesUseCase: LoadTransitionTypesUseCase
) {
    fun getSettingsWithTransitions(): Single<VideoTransition> =
        appSettingsRepository.get().flatMap { settings ->
            rxSingle {
                when (val result = loadTransitionTypesUseCase()) {
                    is Resource.Success -> result.data.first { it.type == settings.selectedTransitionType }
                    is Resource.Error -> throw result.error
                    else -> throw IllegalStateException(result.toString())
                }
            }
        }
}
