/*
 * Updates the saved go-live destination selection for one destination and persists it. The
 * platform's destination matching the id is zipped with the saved list, a new list is built from
 * both, and replaceDestinations stores it.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import io.reactivex.Completable
import io.reactivex.Single
import unnamed.BiFunction

class GoLiveDestinationSelector(
    private val platformDestinationUseCase: StreamDestinationRepositories2,
    private val goLiveSettingsRepository: GoLiveSettingsRepository2
) {

    fun selectDestination(id: String, platform: GoLivePlatform, multiSelection: Boolean): Completable {
        return Single.zip(
            platformDestinationUseCase
                .getDestinationsForPlatform(platform)
                .map(NameMatchMapper(id)),
            goLiveSettingsRepository.observeDestinations(),
            BiFunction { dest: NumericLabel, saved: List<NumericLabel> ->
                val result = saved.toMutableList()
                // Already saved: it is removed only when multiSelection is on, so saved [A, B]
                // with dest A gives [B], otherwise [A, B] stays.
                if (saved.contains(dest)) {
                    if (multiSelection) result.remove(dest)
                } else {
                    // Not saved: it replaces the whole selection, so saved [A, B] with dest C
                    // gives [C].
                    result.clear()
                    result.add(dest)
                }
                Logger.d("Destination selection result: $result")
                result
            }
        )
            .flatMapCompletable { destinations ->
                goLiveSettingsRepository.replaceDestinations(
                    destinations
                )
            }
    }

}
