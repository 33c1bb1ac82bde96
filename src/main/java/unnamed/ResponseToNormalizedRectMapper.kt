/*
 * Maps a cancel-crop-move response to the rectangle where the crop currently is, using its x, y,
 * width and height.
 */
package unnamed

import com.bridalio.utils.NormalizedRect
import com.ralvalix.cameraman.Response
import com.ralvalix.cameraman.command.ResponseCancelCropMove

internal class ResponseToNormalizedRectMapper<T: Any, R: Any> : Mapper<Response, NormalizedRect>
{
    /**
     * Any other Response subtype fails this cast with ClassCastException.
     */
    override fun apply(response: Response)
        = (response as ResponseCancelCropMove).run { NormalizedRect(currentCropX, currentCropY, currentCropWidth, currentCropHeight) }

    companion object
    {
        val instance = ResponseToNormalizedRectMapper<Response, NormalizedRect>()
    }
}
