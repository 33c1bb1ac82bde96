package unnamed

import io.reactivex.Observable

/**
 * Holds the two dependencies used for static shot selection.
 */
class StaticShotSelection(
    val staticShotRepository: StaticShotRepository,
    val observeSelectedMevoIdUseCase: ObserveSelectedMevoIdUseCase
) {
    /** The selected camera's static shots, following the selection. */
    fun execute(): Observable<List<MevoPositionRequest>> =
        observeSelectedMevoIdUseCase.execute().switchMap { staticShotRepository.observeStaticShots(it) }

    /** The static shots of one camera. */
    fun execute(mevoId: String): Observable<List<MevoPositionRequest>> = staticShotRepository.observeStaticShots(mevoId)
}
