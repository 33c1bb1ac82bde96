package unnamed

import com.ralvalix.ce.common_ui.data.model.golive.StartCaptureError
import io.reactivex.Observable

/**
 * Only exposes the repository; it holds no state of its own.
 */
class CaptureStateHolder2(val captureStateRepository: CaptureStateRepository2) {

    // The errors a capture failed to start with, as the main screen observes them.
    operator fun invoke(): Observable<StartCaptureError> = captureStateRepository.startCaptureError
}

// MainViewModel's name for it (MainViewModelFactory passes this class in that slot).
typealias ObserveStartStreamErrorsUseCase = CaptureStateHolder2
