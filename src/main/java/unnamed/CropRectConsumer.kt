/*
 * Rx consumer that posts each received NormalizedRect to the view model's UI events as a
 * CancelCropMoveResult crop event.
 */
package unnamed

import com.bridalio.utils.NormalizedRect
import com.ralvalix.ce.presentation.crop.MevoCropViewModel
import io.reactivex.functions.Consumer

internal class CropRectConsumer(private val viewModel: MevoCropViewModel) : Consumer<NormalizedRect> {
    override fun accept(normalizedRect: NormalizedRect) {
        viewModel.uiEvents.castAndSetEvent(CropEvent.CancelCropMoveResult(normalizedRect))
    }
}
