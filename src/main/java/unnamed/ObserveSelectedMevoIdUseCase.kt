package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The id of the selected camera, as it changes. Nothing in the app selects a camera yet, so it
 * emits nothing until one is.
 */
class ObserveSelectedMevoIdUseCase {
    private val selectedMevoId = BehaviorSubject.create<String>()

    fun execute(): Observable<String> = selectedMevoId
}
