/*
 * Posts an AddedTacker event pairing the given tracker id with this fixed rectangle to the view
 * model's UI events.
 */
package unnamed

import com.bridalio.utils.NormalizedRect
import com.ralvalix.ce.presentation.crop.MevoCropViewModel

internal class CropRectObserver(
    private val viewModel: MevoCropViewModel,
    private val rect: NormalizedRect
) {
    operator fun invoke(trackerId: Int) {
        viewModel.uiEvents.castAndSetEvent(CropEvent.AddedTacker(trackerId, rect))
    }
}
